/*
 * Declares the five roles of the Belnovel preload screen as nested interfaces for the activity,
 * presenter, interactor, router and intents classes to implement. The view offers only progress,
 * an error-and-close path and a context. Everything else, from finding the patient to creating the
 * session and tracking failures, goes through the interactor. The router then opens the dashboard
 * with the view's context.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui

import android.content.Context
import android.content.Intent
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback

/**
 * Groups the contracts of the preload screen, which signs the patient in to the Belnovel service
 * (FDI link, user details, SDK session) before the dashboard opens.
 */
class BelnovelPreloadContracts {
    /**
     * BelnovelPreloadActivity implements this. It shows a progress fragment, removes it by tag, or
     * shows a toast and finishes.
     */
    interface View {
        fun showProgress()
        fun dismissProgress()
        fun showErrorAndDismissView()
        fun getViewContext(): Context
    }

    /**
     * The activity calls viewCreated(this) in onCreate, after injection, so the presenter can use
     * the view from then on.
     */
    interface Presenter {
        var view: View
        fun viewCreated(view: View)
    }

    interface Interactor : AppContracts.Interactor {
        fun initializeBelnovel()
        fun getPatient(): IWPPatient?
        fun getEisFdiUrl(callback: IWPFDILinkListener, patient: IWPPatient, fdiId: String, context: Context)
        /**
         * The success callback carries exactly the four values that createBelnovelSession takes,
         * including the nullable marketplace token.
         */
        fun fetchEisUserDetails(url: String?, callback: BelnovelUserDataFetchCallback)
        fun createBelnovelSession(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?)
        /**
         * The three track methods match BelnovelEisApiCallbak's outcomes: a 2xx body that fails
         * its checks, another status, or an exception. The exception's code is nullable because no
         * status exists when the request never got a reply.
         */
        fun trackEisApiError200InvalidResponse(errorMessage: String)
        fun trackEisApiCallFailure(message: String, errorCode: String)
        fun trackEisApiCallException(message: String, errorCode: String?)
    }

    interface Router : RoutingContracts.IChildRouter {
        fun navigateToDashboard(viewContext: Context)
    }

    interface Intents {
        fun getMyChartHomeIntent(context: Context): Intent
        fun getBelnovelLandingPageIntent(context: Context): Intent
    }
}
