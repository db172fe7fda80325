/*
 * Backs the settings screen with reads and writes of the UserData singleton, analytics events sent
 * through the inherited segment service, Bluetooth and location permission checks, and the
 * PassiveBluetoothManager peripheral set. Unit preferences are returned as enum ordinals so the
 * presenter can use them directly as spinner positions. Every read falls back to false or 0 when
 * UserData.getInstance() gives null. Enabling and disabling passive BLE each change two pieces of
 * state in a fixed order: the manager's peripheral set first, then the stored background
 * preference.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.belnovel.mobile.ble.PassiveBluetoothManager
import com.belnovel.mobile.record.Unit

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData

class BelnovelSettingsInteractor @Inject constructor(segmentService: ServicesContracts.Segment) :
    Interactor(segmentService), BelnovelSettingsContracts.Interactor {

    override fun trackSettingPageView() {
        segmentService.trackState("sample_clinic_app:belnovel_bpm:settings")
    }

    override fun getPassiveBlePreference(): Boolean {
        return UserData.getInstance()?.backgroundBluetoothPreference ?: false
    }

    /**
     * Returns the ordinal of the stored unit, and 0 when there is no UserData instance or no
     * stored unit, so the spinner then gets position 0.
     */
    override fun getGlucosePreference(): Int {
        return UserData.getInstance()?.preferredGlucoseUnit?.ordinal ?: 0
    }

    override fun getTemperaturePreference(): Int {
        return UserData.getInstance()?.preferredTemperatureUnit?.ordinal ?: 0
    }

    override fun getWeightPreference(): Int {
        return UserData.getInstance()?.preferredWeightUnit?.ordinal ?: 0
    }

    /**
     * Does nothing when there is no UserData instance, so the selection is not kept.
     */
    override fun savePreferredGlucoseUnit(glucose: Unit.Glucose) {
        UserData.getInstance()?.savePreferredGlucoseUnit(glucose)
    }

    override fun savePreferredTemperatureUnit(temperature: Unit.Temperature) {
        UserData.getInstance()?.savePreferredTemperatureUnit(temperature)
    }

    override fun savePreferredWeightSelected(weight: Unit.Weight) {
        UserData.getInstance()?.savePreferredWeightUnit(weight)
    }

    override fun trackPassiveBleToggleOff() {
        segmentService.trackAction("sample_clinic_app:belnovel_bpm:settings:toggle:off", null)
    }

    /**
     * The manager's set is emptied even when there is no UserData instance to record the
     * preference as off.
     */
    override fun disablePassiveBle(activity: AppCompatActivity) {
        PassiveBluetoothManager.getInstance(activity).setPassivePeripherals(emptySet())
        UserData.getInstance()?.setBackgroundBluetoothPreference(false)
    }

    /**
     * Both the scan and the connect runtime permissions must be granted, and a null activity
     * short-circuits to false.
     */
    override fun areBluetoothPermissionsGranted(activity: AppCompatActivity?): Boolean {
        return activity != null &&
                ActivityCompat.checkSelfPermission(
                    activity,
                    "android.permission.BLUETOOTH_SCAN"
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    activity,
                    "android.permission.BLUETOOTH_CONNECT"
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * With a null activity the let yields null, which never equals PERMISSION_GRANTED, so the
     * result is false.
     */
    override fun isBackgroundLocationPermissionGranted(activity: AppCompatActivity?): Boolean {
        return activity?.let {
            ActivityCompat.checkSelfPermission(
                it,
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Hands the recently seen peripherals to the manager, or an empty set when UserData is absent,
     * and only then records the background preference as on.
     */
    override fun updatePassiveBluetoothDevices(appCompatActivity: AppCompatActivity) {
        PassiveBluetoothManager.getInstance(appCompatActivity)
            .setPassivePeripherals(
                UserData.getInstance()?.recentBluetoothPeripherals
                    ?: emptySet()
            )
        UserData.getInstance()?.setBackgroundBluetoothPreference(true)
    }

    override fun trackPassiveBleToggleOn() {
        segmentService.trackAction("sample_clinic_app:belnovel_bpm:settings:toggle:on", null)
    }
}
