/*
 * Chooses the device shown on the recent-device card and routes the card's actions. It takes the
 * first entry of the interactor's recent peripheral list and keeps it in device. It then hands
 * that device and its display name to whatever view is attached. Later clicks use the stored
 * device and the attached view's activity.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice

import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.ble.BluetoothPeripheral

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.PeripheralUtil
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts

class RecentDevicesPresenter(
        private val router: BelnovelDashboardContracts.Router,
        private val interactor: BelnovelDashboardContracts.Interactor
) : RecentDevicseContracts.Presenter {
    internal var device: BluetoothPeripheral? = null
    override var view: RecentDevicseContracts.View? = null

    override fun attachView(view: RecentDevicseContracts.View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun start() {
        val recentBluetoothPeripherals = interactor.recentBluetoothPeripherals

        // Returns early when the list is null or empty.
        if (recentBluetoothPeripherals == null || recentBluetoothPeripherals.isEmpty()) return

        // Only the first element the iterator yields is shown, and the rest of the list is
        // ignored.
        device = recentBluetoothPeripherals?.iterator()?.next()
        val name = PeripheralUtil.getPeripheralName(device as Peripheral)
        view?.setRecentDeviceView(device, name)
    }


    override fun resumeView() {
        val recentBluetoothPeripherals = interactor.recentBluetoothPeripherals

        if (recentBluetoothPeripherals == null || recentBluetoothPeripherals.isEmpty()) return

        val recentDevice = recentBluetoothPeripherals?.iterator()?.next()

        // For example, if start stored peripheral A and the list still begins with A, nothing is
        // redrawn. If it now begins with B, device becomes B and the view is updated.
        if(recentDevice != device){
            device = recentDevice
            val name = PeripheralUtil.getPeripheralName(device as Peripheral)
            view?.updateRecentDeviceView(recentDevice, name)
        }
    }

    override fun pastReadingButtonClicked() {
        interactor.trackActionPastReading()
        // After detachView, view is null, so the router receives a null activity.
        router.navigateToTrackMyHealth(view?.activityContext)
    }

    override fun addDeviceButtonClicked() {
        router.navigateToSelectPeripheralPage(view?.activityContext)
    }

    override fun recentDeviceViewButtonClicked() {
        // Does nothing while device is null, which happens when neither start nor resumeView has
        // found a recent peripheral.
        device?.let {
            val requirePairing = PeripheralUtil.requirePairing(it)
            router.navigateToSelectedPeripheralPage(requirePairing, it, view?.activityContext)
        }
    }

    override fun viewCompatibleDeviceButtonClicked() {
        interactor.trackActionViewCompatibleDevices()
        router.navigateToViewCompatibleDevicesPage(view?.activityContext)
    }

}
