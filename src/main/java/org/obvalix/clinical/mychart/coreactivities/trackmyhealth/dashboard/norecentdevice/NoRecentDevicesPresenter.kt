/*
 * Handles the no-recent-device panel's buttons. Each click passes the attached view's activity to
 * the router, and viewing compatible devices also records a tracking event first. After detachView
 * the activity is null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts

class NoRecentDevicesPresenter(private val router: BelnovelDashboardContracts.Router, private val interactor: BelnovelDashboardContracts.Interactor) : NoRecentDeviceContracts.Presenter {

    override var view: NoRecentDeviceContracts.View? = null

    override fun attachView(view: NoRecentDeviceContracts.View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun addDeviceButtonClicked() {
        // Unlike the compatible-devices button, this click makes no tracking call.
        router.navigateToSelectPeripheralPage(view?.activityContext)
    }

    override fun viewCompatibleDeviceButtonClicked() {
        interactor.trackActionViewCompatibleDevices()
        router.navigateToViewCompatibleDevicesPage(view?.activityContext)
    }
}
