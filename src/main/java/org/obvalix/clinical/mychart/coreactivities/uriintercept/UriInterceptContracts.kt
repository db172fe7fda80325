package org.obvalix.clinical.mychart.coreactivities.uriintercept

import android.app.Activity
import android.net.Uri

import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

/**
 * Contracts for handing an incoming uri on to the activity it points at, presenting the
 * disclaimer where needed.
 */
class UriInterceptContracts {
    /**
     * The View supplies the Activity used to present further activities
     */
    interface View {
        /**
         * The activity from which the disclaimer and the routed activities are started.
         */
        fun getActivity(): Activity
    }

    /**
     * The activity calls onActivityStarted on every start, and calls getStandardUri then
     * presentActivityForUri directly when the intent is post-login.
     */
    interface Presenter {
        /**
         * The activity assigns itself here right after injection, before it makes any other
         * presenter call.
         */
        var view: View

        /**
         * Receives the raw intent data, which is null when the intent carried no uri.
         */
        fun onActivityStarted(data: Uri?)

        /**
         * Determine if the disclaimer has not been accepted yet
         */
        fun isDisclaimerNotAccepted(): Boolean

        /**
         * Present the disclaimer for the given uri.
         */
        fun presentDisclaimer(standardUri: Uri)

        /**
         * Present the activity matching the uri
         */
        fun presentActivityForUri(uri: Uri)

        /**
         * Take the provided, unmodified Uri and return its standard form.
         */
        fun getStandardUri(uri: Uri?): Uri
    }

    /**
     * The Router presents the disclaimer and the activities requested by a uri.
     */
    interface Router : RoutingContracts.DeepLinkRouter {
        // Presenting the Disclaimer Activity
        fun presentDisclaimerActivity(activity: Activity)
        /*
         * Presents the activity matching the uri from the view's Activity.
         */
        fun presentActivityForUri(uri: Uri, view: View)
    }

    /**
     * The Interactor supplies the Presenter with the disclaimer state.
     */
    interface Interactor : AppContracts.Interactor {
        /**
         * True while the disclaimer has not been accepted.
         */
        fun isDisclaimerNotAccepted(): Boolean
    }
}
