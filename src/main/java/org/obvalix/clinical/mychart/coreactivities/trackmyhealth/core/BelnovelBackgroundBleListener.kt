/*
 * Receives passive background Bluetooth events from the Belnovel SDK, where BelnovelApp.init
 * installs it on PassiveBluetoothManager. It forwards only peripheral discovery to the BelnovelApp
 * it was given. Scan start and stop, failures, and successful readings with their records are
 * accepted and ignored, so this class does nothing with records from background scans.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core

import android.bluetooth.BluetoothDevice
import com.belnovel.mobile.ble.BluetoothError
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.PassiveBluetoothManager
import com.belnovel.mobile.record.Record

class BelnovelBackgroundBleListener(private val belnovelApp: BelnovelAppCoreContracts.BelnovelApp): PassiveBluetoothManager.BluetoothListener {
    override fun onBackgroundScanStart(peripherals: Set<BluetoothPeripheral>) {
    }

    override fun onBackgroundScanStop() {
    }

    override fun onPeripheralDiscovered(
        bluetoothPeripheral: BluetoothPeripheral,
        bluetoothDevice: BluetoothDevice
    ) {
        belnovelApp.peripheralDiscovered(bluetoothPeripheral, bluetoothDevice)
    }

    override fun onFail(
        bluetoothPeripheral: BluetoothPeripheral,
        bluetoothDevice: BluetoothDevice,
        error: BluetoothError
    ) {}

    override fun onSuccess(
        bluetoothPeripheral: BluetoothPeripheral,
        bluetoothDevice: BluetoothDevice,
        records: List<Record>
    ) {}
}
