/*
 * Declares the three roles of the recent-device card. The View is what the presenter draws on and
 * takes an activity from. The Presenter is driven through attach, start, resume and click calls.
 * The ClickListener receives forwarded button taps before they reach the presenter.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice

import android.app.Activity

import com.belnovel.mobile.ble.BluetoothPeripheral

class RecentDevicseContracts {
    interface View {
        val activityContext: Activity?
        fun setRecentDeviceView(device: BluetoothPeripheral?, name: String)
        fun updateRecentDeviceView(device: BluetoothPeripheral?, name: String)
    }

    interface Presenter {
        fun start()
        fun resumeView()
        fun attachView(view: View)
        fun detachView()
        fun pastReadingButtonClicked()
        fun addDeviceButtonClicked()
        fun recentDeviceViewButtonClicked()
        fun viewCompatibleDeviceButtonClicked()
        var view: View?
    }

    interface ClickListener {
        fun onPastReadingButtonClick()
        fun onAddDeviceButtonClick()
        fun onRecentDeviceViewButtonClick()
        fun onViewCompatibleDevicesButtonClick()
    }
}
