/*
 * Adapts the connection fragment's listener for pairing. Success calls onPairingSuccess and drops
 * any records passed in, while a failure's BelnovelBluetoothException is forwarded to
 * onPairingFailure.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment

class BlePairingListener(private val listener: BluetoothContracts.ClickListener) : ConnectionFragment.Listener {

    override fun onSuccess(records: List<Record>?) {
        listener.onPairingSuccess()
    }

    override fun onFail(error: BelnovelBluetoothException) {
        listener.onPairingFailure(error)
    }
}
