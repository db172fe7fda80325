/*
 * Opens BluetoothActivity for the chosen peripheral, passing the peripheral and whether it needs
 * pairing, then finishes the list activity so that Back does not return to it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.PeripheralUtil

class PeripheralListRouter: PeripheralListContracts.Router {
    override fun navigateToPairingPage(peripheral: Peripheral,
                                       activity: AppCompatActivity?) {
        // Throws ClassCastException for a peripheral that is not a BluetoothPeripheral; the
        // presenter calls this only for the BT connection type. With a null activity, the intent
        // is built but nothing is started or finished.
        val bluetoothPeripheral = peripheral as BluetoothPeripheral
        val intent = Intent(activity, BluetoothActivity::class.java)
        intent.putExtra("peripheral", bluetoothPeripheral)
        intent.putExtra("isPairing", PeripheralUtil.requirePairing(bluetoothPeripheral))
        activity?.startActivity(intent)
        activity?.finish()
    }
}
