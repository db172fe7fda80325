/*
 * Pairs the view and presenter roles for the connection step screen. The presenter receives the
 * view and its argument bundle in onViewCreated and then drives it through the set…Screen methods,
 * each taking an optional peripheral and device instruction. onViewDestroy is called when the view
 * side is destroyed.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

import android.app.Activity
import android.os.Bundle

import com.belnovel.mobile.ble.BluetoothPeripheral

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.DeviceInstruction

class ConnectionViewStateContracts {

    interface View {
        fun getActivityContext(): Activity?
        fun setPairingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?)
        fun setPairingSuccessScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?)
        fun setPrepareReadingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?)
        fun setTakeReadingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?)
        fun setTakeReadingSuccessScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?)
        fun onNextButtonClick()
    }

    interface Presenter {
        /**
         * This is nullable, so the presenter may hold no view.
         */
        var view: View?
        fun onViewCreated(view: View, arguments: Bundle?)
        fun onViewDestroy()
    }
}
