/*
 * Decides which dashboard panel to show and turns user actions into tracking calls and navigation.
 * attachView stores the view and at once asks the interactor whether recent Bluetooth devices
 * exist, then records the matching tracking event and shows one of two panels. Button handlers
 * call the interactor, and for navigation they pass the view's activity to the router. detachView
 * clears the view, so after it every later call passes a null activity.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.content.Intent

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment

class BelnovelDashboardPresenter(private val router: BelnovelDashboardContracts.Router,
                                private val interactor: BelnovelDashboardContracts.Interactor
) : BelnovelDashboardContracts.Presenter {

    override var view: BelnovelDashboardContracts.View? = null

    override fun attachView(view: BelnovelDashboardContracts.View) {
        this.view = view
        // This must run after the view is stored, or both show calls would do nothing through the
        // null view.
        setInitialView()
    }

    private fun setInitialView() {
        val hasRecentBluetoothDevices = interactor.hasRecentBluetoothDevices()

        // Exactly one branch runs, and each branch pairs its tracking call with its panel.
        if (hasRecentBluetoothDevices) {
            interactor.trackRecentBluetoothPeripheralScreen()
            view?.showRecentDevice()
        } else {
            interactor.trackNoRecentBluetoothPeripheralScreen()
            view?.showNoRecentDevice()
        }
    }

    override fun detachView() {
        view = null
    }

    override fun turnOnPassiveBle() {
        interactor.enablePassiveBleSettings(view?.activity)
        interactor.trackPassiveBleAllowButtonClick()
    }

    override fun dontAllowPassiveBleButtonClicked() {
        interactor.trackPassiveBleDontAllowButtonClick()
    }

    override fun onSettingsButtonClick() {
        interactor.trackSettingsButtonClick()
        router.navigateToSettings(view?.activity)
    }

    override fun onNewIntent(intent: Intent) {
        // A missing extra defaults to false, so an intent without it never shows the dialog.
        if (intent.getBooleanExtra("show_passive_ble_pop_up_extra", false) && interactor.isUserNotEnabledPassiveBle()) {
            view?.showPassiveBluetoothDialog()
        }
    }

    override fun onResumeView() {
        val activity = view?.activity
        val fragmentManager = activity?.supportFragmentManager
        // This is null when no fragment with this tag is attached, and that skips the switch
        // below.
        val noDeviceFragment = fragmentManager?.findFragmentByTag("no_device_fragment")

        // The view switches only while the no-device panel is visible and the interactor now
        // reports a recent device. For example, this happens when hasRecentBluetoothDevices became
        // true while the screen was paused.
        if (noDeviceFragment != null && noDeviceFragment.isVisible &&
                noDeviceFragment is NoRecentDeviceFragment && interactor.hasRecentBluetoothDevices()) {
            view?.updateToRecentDeviceView()
        }
    }

    override fun trackMyHealthInfoClicked() {
        interactor.trackTrackMyHelathInfoClick()
        router.navigateToTrackMyHealth(view?.activity)
    }
}
