/*
 * Forwards reading-phase events from a Bluetooth peripheral controller to the connection
 * presenter, one presenter call per event, keeping no state between calls. Unlike the pairing
 * listener, a success passes on the received records. Failures go to the same error handler that
 * pairing uses.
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
 * Listener for communication of Bluetooth peripheral during reading process
 */
class ReadingListener(
        private val presenter: ConnectionContracts.Presenter
) : BluetoothPeripheralControllerListener {

    override fun onPeripheralDiscovered(peripheralController: BluetoothPeripheralController,
                                        bluetoothPeripheral: BluetoothPeripheral,
                                        bluetoothDevice: BluetoothDevice) {
        // Discovery during reading goes to a presenter method that is separate from the pairing
        // one.
        presenter.onReadingPeripheralDiscovered()
    }

    override fun onSuccess(peripheralController: BluetoothPeripheralController,
                           bluetoothPeripheral: BluetoothPeripheral,
                           bluetoothDevice: BluetoothDevice,
                           records: List<Record>): Boolean {
        // The records list is passed on exactly as received, with no filtering.
        presenter.onReadingSuccess(records)
        // Always returns false, whatever the records contain.
        return false
    }

    override fun onFail(peripheralController: BluetoothPeripheralController,
                        bluetoothPeripheral: BluetoothPeripheral,
                        bluetoothDevice: BluetoothDevice?,
                        exception: BelnovelBluetoothException) {
        // Only the exception is forwarded, so a null device has no effect here.
        presenter.onBluetoothError(exception)
    }
}
