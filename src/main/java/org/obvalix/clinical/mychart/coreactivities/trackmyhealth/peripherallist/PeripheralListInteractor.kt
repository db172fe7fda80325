/*
 * Supplies data and analytics for the peripheral list. It logs a screen state, filters the
 * Bluetooth library's supported peripherals by the requested type, and stores a chosen peripheral
 * in the recent list kept by UserData.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.PeripheralType
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.BPDeviceFilter

class PeripheralListInteractor(segmentService: ServicesContracts.Segment): Interactor(segmentService), PeripheralListContracts.Interactor {
    override fun trackDeviceSelectionListingView() {
        segmentService.trackState("example_clinic_app:belnovel_bpm:device_selection_list")
    }
    override fun getSupportedPeripherals(type: PeripheralType?): List<Peripheral> {
        val supportedPeripherals = ArrayList<Peripheral>()
        supportedPeripherals.addAll(BluetoothPeripheral.getSupportedPeripherals())
        val filteredSupportedPeripherals = ArrayList<Peripheral>()

        for (peripheral in supportedPeripherals) {
            // type!! is evaluated once for each peripheral, so a null type throws a
            // NullPointerException unless the supported list is empty, in which case the method
            // returns an empty list.
            if (peripheral.type == type!!.belnovelType && isSupportedDevice(peripheral))
                filteredSupportedPeripherals.add(peripheral)
        }
        // Sorts by name ascending with case-sensitive String comparison. The adapter later groups
        // by manufacturer but keeps this order inside each group.
        filteredSupportedPeripherals.sortWith { peripheral, peripheral2 -> peripheral.name.compareTo(peripheral2.name) }
        return filteredSupportedPeripherals
    }

    override fun updateRecentPeripheral(peripheral: Peripheral?, activity: AppCompatActivity?) {
        // Does nothing for a null peripheral or when UserData.getInstance() returns null.
        peripheral?.let {
            UserData.getInstance()?.addRecentPeripheral(it, activity)
        }
    }


    /**
     * Only blood pressure peripherals get the extra BPDeviceFilter check; every other type passes.
     */
    private fun isSupportedDevice(peripheral: Peripheral): Boolean {
        if (peripheral.type == Peripheral.PeripheralType.BloodPressure) {
            return BPDeviceFilter.isSupportedDevice(peripheral)
        }
        return true
    }
}
