/*
 * Declares how a deep-link URL is run against an Activity and its result reported.
 */
package org.obvalix.clinical.mychart.coreactivities.deeplink

import android.app.Activity
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult

interface DeepLinkExecutor {
    fun exec(activity: Activity, url: String): WPAPIDeepLinkExecuteResult
}
