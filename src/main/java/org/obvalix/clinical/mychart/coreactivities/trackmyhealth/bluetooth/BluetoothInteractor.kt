/*
 * Holds the data and platform calls that the Bluetooth reading flow needs. It tracks analytics
 * states through the inherited trackStateFor, checks location services, and stores recent and
 * paired peripherals in the UserData singleton. It also keeps the first-reading flag, submits
 * records to the Session singleton and looks up device instructions. The store and submit methods
 * do nothing when a required input is null. Calls on UserData are skipped when getInstance returns
 * null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.app.Activity
import android.content.Context
import android.location.LocationManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.location.LocationManagerCompat

import com.belnovel.mobile.Session
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.record.Record

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.DeviceInstruction
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData

/**
 * Interactor for the Bluetooth reading flow. It handles analytics states, stored peripherals, the
 * first-reading flag and record submission to the Belnovel Session.
 */
class BluetoothInteractor(segment: ServicesContracts.Segment) : Interactor(segment), BluetoothContracts.Interactor {
    /**
     * Chooses between two analytics states: the pairing state when pairing is true, otherwise the
     * start-reading state.
     */
    override fun trackBluetoothConnectionState(pairing: Boolean) {
        trackStateFor(if(pairing) "nyu_langone_health_app:belnovel_bpm:bluetooth_pairing" else "nyu_langone_health_app:belnovel_bpm:start_reading")
    }

    override fun isLocationEnabled(activity: AppCompatActivity?): Boolean {
        return LocationManagerCompat.isLocationEnabled(activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }

    override fun addRecentPeripheralsToUserData(peripheral: BluetoothPeripheral?, context: Context?) {
        if(peripheral != null) {
            UserData.getInstance()?.addRecentPeripheral(peripheral, context)
        }
    }

    override fun updatePairedPeripheral(peripheral: BluetoothPeripheral?) {
        if(peripheral != null) {
            UserData.getInstance()?.addPairedPeripheral(peripheral)
        }
    }

    override fun trackPairingFailure() {
        trackStateFor("nyu_langone_health_app:belnovel_bpm:bluetooth_pairing_failed")
    }

    override fun submitRecord(record: Record?, activityContext: Activity?) {
        if(activityContext != null && record != null) {
            Session.getInstance(activityContext).submitRecord(record)
        }
    }

    /**
     * A missing UserData counts as not yet submitted. So this returns true when the singleton is
     * absent or the flag is false.
     */
    override fun isUserFirstReading(): Boolean {
        return !(UserData.getInstance()?.userSubmittedFirstReading ?: false)
    }

    /**
     * Sets the flag that isUserFirstReading reads. After this, that method returns false for as
     * long as the same UserData instance is kept.
     */
    override fun updateFirstReadingSubmissionFlag() {
        UserData.getInstance()?.userSubmittedFirstReading = true
    }

    override fun submitRecords(records: ArrayList<Record>?, activityContext: Activity?) {
        if(records != null && activityContext != null) {
            Session.getInstance(activityContext)!!.submitRecords(records)
        }
    }

    /**
     * Passes the ID to DeviceInstruction.getDeviceInstructions unchanged, including null.
     */
    override fun getDeviceInstruction(peripheralID: Int?): DeviceInstruction? {
        return DeviceInstruction.getDeviceInstructions(peripheralID)
    }
}
