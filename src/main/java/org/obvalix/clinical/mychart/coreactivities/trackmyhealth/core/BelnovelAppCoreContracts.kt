/*
 * Declares the callbacks that BelnovelApp implements: registering and logging in with the SDK, the
 * record-submission results relayed by BelnovelSessionListener, and the peripheral discoveries
 * relayed by BelnovelBackgroundBleListener. The outer class only groups the interface.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core

import android.app.Application
import android.bluetooth.BluetoothDevice
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.record.Record

class BelnovelAppCoreContracts {
    interface BelnovelApp {
        fun register(application: Application)
        fun login(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?)
        fun didSubmitRecord(record: Record?)
        fun didFailToSubmitRecord(record: Record?, error: Error?)
        fun peripheralDiscovered(peripheral: BluetoothPeripheral, device: BluetoothDevice)
    }
}
