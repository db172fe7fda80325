/*
 * Builds MyChart launch intents with the MyChart library. It returns either a springboard intent
 * or, when the current person is allowed to open it, an intent for a deep-linked activity.
 * Otherwise it falls back to the springboard, and it logs an analytics event when the library
 * throws.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart

import android.content.Context
import android.content.Intent

import epic.mychart.android.library.api.classes.WPAPIActivity
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.interfaces.IWPPerson

import org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

class MyChartIntents(
    private val firebaseEventLogger: ServicesContracts.FirebaseEvent
) : MyChartContracts.Intents {

    override fun getSpringboardIntent(context: Context): Intent = WPAPIHomepage.makeHomepageIntent(context, null)

    override fun getMyChartDeepLinkIntent(deepLink: String?, context: Context): Intent {
        // If there's no deep link, return the my chart springboard
        if (deepLink == null) return getSpringboardIntent(context)
        val currentPerson: IWPPerson? = WPAPIPersonManager.getCurrentPerson()
        // This falls back to the springboard for an empty link, for no current person, or for any
        // access result other than ACCESS_ALLOWED; an empty string skips the access check
        // entirely.
        if (deepLink.isNotEmpty() && currentPerson != null) {
            try {
                val hasAccessToActivity = WPAPIActivity.accessResultForActivity(deepLink, currentPerson)
                if (hasAccessToActivity == WPAPIAccessResult.ACCESS_ALLOWED) {
                    return WPAPIActivity.makeIntentForActivity(deepLink, context)
                }
            } catch (e: Exception) {
                logMyChartDeepLinkFailure()
                e.printStackTrace()
            }
        }
        return getSpringboardIntent(context)
    }

    private fun logMyChartDeepLinkFailure() =
        firebaseEventLogger.logEvent(FirebaseEventLogger.ActionTag.MY_CHART_DEEP_LINK_FAILURE.tag)
}
