/*
 * Adapts the connection fragment's listener to the Bluetooth click listener. A successful
 * connection passes its possibly null record list to onConnectionSuccess, and a
 * BelnovelBluetoothException goes to onConnectionFailure unchanged.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment

class BleConnectionListener(private val listener: BluetoothContracts.ClickListener) : ConnectionFragment.Listener {

    override fun onSuccess(records: List<Record>?) {
        listener.onConnectionSuccess(records = records)
    }

    override fun onFail(error: BelnovelBluetoothException) {
        listener.onConnectionFailure(error)
    }
}
