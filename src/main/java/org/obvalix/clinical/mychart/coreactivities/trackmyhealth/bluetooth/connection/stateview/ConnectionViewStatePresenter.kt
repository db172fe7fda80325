/*
 * Reads a Bluetooth peripheral, an optional device instruction and a connection view state from a
 * fragment's argument bundle, then tells the attached view which screen to show for that state.
 * onViewCreated must run first: it stores the view, fills the three fields from the bundle, and
 * only then dispatches. onViewDestroy clears the view, so any later call made through it does
 * nothing.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

import android.os.Build
import android.os.Bundle
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.DeviceInstruction

class ConnectionViewStatePresenter : ConnectionViewStateContracts.Presenter {

    override var view: ConnectionViewStateContracts.View? = null

    internal var peripheral: BluetoothPeripheral? = null
    /**
     * Decides which screen updateViewForState asks for. On API 33 and up it stays null when the
     * bundle lacks the state key, and then no screen method is called.
     */
    internal var viewState: ConnectionViewState? = null
    internal var deviceInstruction: DeviceInstruction? = null

    override fun onViewCreated(view: ConnectionViewStateContracts.View, arguments: Bundle?) {
        this.view = view
        // The fields must be filled before dispatch, because every screen method receives the
        // peripheral and the instruction exactly as they stand at this point.
        getDeviceDataExtras(arguments)
        updateViewForState()
    }

    private fun getDeviceDataExtras(arguments: Bundle?) {
        // The typed getSerializable overload is only available from API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            peripheral = arguments?.getSerializable("extra_peripheral", BluetoothPeripheral::class.java)
            // The instruction is optional. Without the key the field keeps whatever it already
            // held, which is null on a fresh presenter.
            if (arguments?.containsKey("extra_device_instruction") == true) {
                deviceInstruction = arguments.getSerializable("extra_device_instruction", DeviceInstruction::class.java)
            }
            viewState = arguments?.getSerializable("extra_view_state", ConnectionViewState::class.java)
        } else {
            peripheral = arguments?.getSerializable("extra_peripheral") as BluetoothPeripheral
            if (arguments!!.containsKey("extra_device_instruction")) {
                arguments.getSerializable("extra_device_instruction")?.let {
                    deviceInstruction = it as DeviceInstruction
                }
            }
            viewState = arguments.getSerializable("extra_view_state") as ConnectionViewState
        }
    }

    private fun updateViewForState() {
        when (viewState) {
            ConnectionViewState.PAIRING -> view?.setPairingScreen(peripheral, deviceInstruction)
            ConnectionViewState.PAIRING_SUCCESS -> view?.setPairingSuccessScreen(peripheral, deviceInstruction)
            ConnectionViewState.PREPARE_READING -> view?.setPrepareReadingScreen(peripheral, deviceInstruction)
            ConnectionViewState.TAKE_READING -> view?.setTakeReadingScreen(peripheral, deviceInstruction)
            ConnectionViewState.TAKE_READING_SUCCESS -> view?.setTakeReadingSuccessScreen(peripheral, deviceInstruction)
            null -> {}
        }
    }

    override fun onViewDestroy() {
        view = null
    }
}
