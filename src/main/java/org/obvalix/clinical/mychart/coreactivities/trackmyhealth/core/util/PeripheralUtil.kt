package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util

import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData

object PeripheralUtil {
    /**
     * Checked against peripheralID in getPeripheralName.
     */
    private const val WelchAllynSeries1700BPMPeripheralId = 22

    fun getPeripheralName(peripheral: Peripheral): String {
        // The Welch Allyn Series 1700 BPM gets a fixed display name instead of its model
        return when (peripheral.peripheralID) {
            WelchAllynSeries1700BPMPeripheralId -> "Series 1700 BPM"
            else -> peripheral.model
        }
    }

    /**
     * If UserData has no instance, the peripheral counts as unpaired and its own requiresPairing
     * decides.
     */
    fun requirePairing(blePeripheral: BluetoothPeripheral): Boolean {
        // Peripherals the user has already paired never require pairing again
        return if (UserData.getInstance()?.isPairedPeripheral(blePeripheral) == true) {
            false
        } else blePeripheral.requiresPairing()
    }
}
