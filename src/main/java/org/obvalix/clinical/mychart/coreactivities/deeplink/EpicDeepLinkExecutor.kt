package org.obvalix.clinical.mychart.coreactivities.deeplink

import android.app.Activity
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult

/**
 * Default executor: hands the url to the MyChart library's deep link manager.
 */
object EpicDeepLinkExecutor : DeepLinkExecutor {
    override fun exec(activity: Activity, url: String): WPAPIDeepLinkExecuteResult {
        return WPAPIDeepLinkManager.execute(activity, url)
    }
}
