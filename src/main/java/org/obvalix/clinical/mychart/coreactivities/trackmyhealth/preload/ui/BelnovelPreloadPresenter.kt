/*
 * Drives the Belnovel preload screen. viewCreated stores the view, registers Belnovel and starts
 * the flow, so it must run before any other method touches the lateinit view. The presenter then
 * acts as listener for both async steps: it receives the FDI URL and passes it to the interactor,
 * then receives the parsed user details. Success opens a Belnovel session and routes to the
 * dashboard. A URL or fetch failure hides progress and shows the error view.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui

import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback

class BelnovelPreloadPresenter(
    val router: BelnovelPreloadContracts.Router,
    val interactor: BelnovelPreloadContracts.Interactor
) : BelnovelPreloadContracts.Presenter, IWPFDILinkListener, BelnovelUserDataFetchCallback {

    override lateinit var view: BelnovelPreloadContracts.View

    override fun viewCreated(view: BelnovelPreloadContracts.View) {
        this.view = view
        interactor.initializeBelnovel()
        invokeEisFdiApi()
    }

    private fun invokeEisFdiApi() {
        view.showProgress()

        val patient: IWPPatient? = interactor.getPatient() ?: interactor.getPatient()
        // With no patient, the URL request is skipped, patient_not_found is tracked and the view
        // is closed.
        patient?.let { interactor.getEisFdiUrl(this, it, "2101023", view.getViewContext()) }
            ?: run {
                trackBelnovelFailureModal("patient_not_found")
                view.showErrorAndDismissView()
            }
    }

    private fun trackBelnovelFailureModal(errorReason: String) {
        val modalData = mutableMapOf<String, String>()
        modalData["modal_type"] = "full_screen_native"
        modalData["error_name"] = errorReason
        interactor.trackModalView("sample_health_app:belnovel_bpm:something_went_wrong", modalData)
    }

    /**
     * Progress stays on screen here and is dismissed only when a fetch callback below fires. A
     * null url is passed on unchanged.
     */
    override fun didGetUrlString(url: String?) {
        interactor.fetchEisUserDetails(url, this)
    }

    override fun didFailToGetUrl(error: WPAPIError?) {
        view.dismissProgress()
        trackBelnovelFailureModal("fdi_record_failure_to_get_url")
        view.showErrorAndDismissView()
    }

    override fun onBelnovelUsrDataFetchSuccess(
        orgId: String,
        userId: String,
        mobileToken: String,
        marketplaceToken: String?
    ) {
        view.dismissProgress()
        // The Belnovel session is created from the fetched values before moving on to the
        // dashboard.
        interactor.createBelnovelSession(orgId, userId, mobileToken, marketplaceToken)
        router.navigateToDashboard(view.getViewContext())
    }

    /**
     * The interactor has already sent analytics for these failures, so only the view is updated
     * here.
     */
    override fun onBelnovelUsrDataFetchFailure() {
        view.dismissProgress()
        view.showErrorAndDismissView()
    }
}
