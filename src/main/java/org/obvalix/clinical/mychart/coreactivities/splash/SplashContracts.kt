/*
 * Splits the splash screen into four roles. The view hands its Activity to the presenter. The
 * presenter picks the next screen from the launch URI and intent action. The interactor answers
 * disclaimer and campaign questions and records the launch URI. The router starts the chosen
 * activity.
 */
package org.obvalix.clinical.mychart.coreactivities.splash

import android.app.Activity
import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

/**
 * Contracts for the splash module's router, interactor, view and presenter.
 */
class SplashContracts {

    interface Router: RoutingContracts.DeepLinkRouter {
        /**
         * Each router method takes the current activity so it can start the next screen from that
         * activity.
         */
        fun presentActivityForUri(uri: Uri, view: Activity)
        fun presentMyChartActivity(activity: Activity)
        fun presentAdvertisementActivity(activity: Activity, campaignId: String, filePath: String)
        fun presentDisclaimerActivity(activity: Activity)
        fun presentUriInterceptActivity(activity: Activity, uri: Uri?)
    }

    interface Interactor: AppContracts.Interactor {
        fun getShortcutCampaign(data: Uri): String?
        fun isDisclaimerNotAccepted(): Boolean
        fun trackAppLaunchUri(uri: Uri?)
    }

    /**
     * View layer for the splash activity; returns the activity to the presenter.
     */
    interface View {
        val activity: Activity

        fun init()
    }

    interface Presenter {
        /**
         * This must be assigned before presentNextPage is called, because the presenter's routing
         * reads view.activity.
         */
        var view: View

        /**
         * Both arguments come straight from the launch intent and may be null.
         */
        fun presentNextPage(uri: Uri?, action: String?)
        fun onShortcutAction(data: Uri)
        fun onActivityDestroyed()
        fun checkForNewPreloginAdvertisement()
        fun presentMyChart()
        fun isDisclaimerNotAccepted(): Boolean
        fun presentDisclaimer(uri: Uri?)
        fun presentAdvertisement(campaignId: String, cacheFilePath: String)
    }

}
