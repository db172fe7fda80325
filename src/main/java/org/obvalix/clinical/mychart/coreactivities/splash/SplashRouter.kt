/*
 * Starts each screen that can follow the splash and finishes the splash activity straight away, so
 * pressing back does not return to it. The router registers under the module name "splash" but
 * returns null from both deep-link intent lookups, so it resolves no URIs itself. Instead,
 * presentActivityForUri asks the main router for the intent.
 */
package org.obvalix.clinical.mychart.coreactivities.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.BaseDeepLinkRouter
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity

/**
 * The Splash Router is in charge of presenting the activities that follow the splash screen.
 */
class SplashRouter : BaseDeepLinkRouter(), SplashContracts.Router {

    override fun getModuleNames(): Set<String> = setOf("splash")

    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun presentActivityForUri(uri: Uri, view: Activity) {
        val intent = mainRouter.getIntentFor(uri, view)
        // If the main router has no intent for the URI, the method returns without starting
        // anything or finishing, and the splash stays on screen.
        intent ?: return
        view.startActivity(intent)
        view.finish()
    }

    override fun presentMyChartActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MyChartActivity::class.java))
        activity.finish()
    }

    override fun presentAdvertisementActivity(activity: Activity, campaignId: String, filePath: String) {
        val intent = Intent(activity, AdvertisementActivity::class.java)
        // These extra keys must match the ones AdvertisementActivity reads, or the campaign and
        // cached file will not reach it.
        intent.putExtra("campaign_id", campaignId)
        intent.putExtra("cache_file_path", filePath)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun presentUriInterceptActivity(activity: Activity, uri: Uri?) {
        val intent = Intent(activity, UriInterceptActivity::class.java)
        // A null URI leaves the intent with no data.
        intent.data = uri
        activity.startActivity(intent)
        activity.finish()
    }

    override fun presentDisclaimerActivity(activity: Activity) {
        activity.startActivity(
                DisclaimerActivity.getIntent(activity)
        )
        activity.finish()
    }
}
