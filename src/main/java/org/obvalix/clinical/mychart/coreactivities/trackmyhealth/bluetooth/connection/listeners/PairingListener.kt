/*
 * Forwards pairing-phase events from a Bluetooth peripheral controller to the connection
 * presenter, one presenter call per event, keeping no state between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.listeners

import android.bluetooth.BluetoothDevice

import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BluetoothPeripheralController
import com.belnovel.mobile.ble.BluetoothPeripheralControllerListener
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionContracts

/**
 * Listener of Bluetooth peripheral communication for pairing
 */
class PairingListener(
        private val presenter: ConnectionContracts.Presenter
) : BluetoothPeripheralControllerListener {

    /**
     * Only the fact of discovery is reported; the controller, peripheral and device are not passed
     * on.
     */
    override fun onPeripheralDiscovered(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice) {
        presenter.onPairingPeripheralDiscovered()
    }

    override fun onSuccess(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice, records: List<Record>): Boolean {
        // Any records delivered with a pairing success are dropped, and only the success itself
        // reaches the presenter.
        presenter.onPairingSuccess()
        // Always returns false, whatever records arrive.
        return false
    }

    override fun onFail(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice?, exception: BelnovelBluetoothException) {
        // Only the exception is forwarded, so a null device has no effect here.
        presenter.onBluetoothError(exception)
    }
}
