/*
 * Backs the dashboard with reads and writes on the UserData singleton. It sends analytics events
 * through the inherited trackStateFor and trackActionFor helpers, or directly through
 * segmentService. Every UserData access uses a safe call, so a missing instance turns writes into
 * no-ops and reads into the defaults noted on each method.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.PassiveBluetoothManager
import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData

class BelnovelDashboardInteractor @Inject constructor(segmentService: ServicesContracts.Segment) :
        Interactor(segmentService), BelnovelDashboardContracts.Interactor {

    /**
     * Only a known, empty set counts as having no devices. If UserData or its set is null, the ==
     * true check is false and the method returns true. An empty set makes isNoRecentDevices true,
     * so the method returns false.
     */
    override fun hasRecentBluetoothDevices(): Boolean {
        val isNoRecentDevices = UserData.getInstance()
                ?.recentBluetoothPeripherals
                ?.isEmpty() == true
        return !isNoRecentDevices
    }

    override fun trackNoRecentBluetoothPeripheralScreen() {
        trackTrackMyBloodPressurePageLaunch("not_paired")
    }

    override fun trackRecentBluetoothPeripheralScreen() {
        trackTrackMyBloodPressurePageLaunch("paired")
    }

    /**
     * The passive status is the preference's toString result: "true", "false", or "null" when
     * UserData is absent.
     */
    private fun trackTrackMyBloodPressurePageLaunch(pairedDeviceStatus: String) {
        val data = HashMap<String, String>()
        data["device_pair_status"] = pairedDeviceStatus
        data["device_passive_pair_status"] = UserData.getInstance()
                ?.backgroundBluetoothPreference.toString()
        trackStateFor("example_care_app:belnovel_bpm:track_my_blood_pressure", data)
    }

    /**
     * Modal button clicks go straight to segmentService.trackModalView rather than through
     * trackActionFor.
     */
    override fun trackPassiveBleAllowButtonClick() {
        segmentService.trackModalView("example_care_app:belnovel_bpm:passive_bluetooth:modal:allow", null)
    }

    override fun trackPassiveBleDontAllowButtonClick() {
        segmentService.trackModalView("example_care_app:belnovel_bpm:passive_bluetooth:modal:dont_allow", null)
    }

    override fun trackSettingsButtonClick() {
        trackActionFor("example_care_app:belnovel_bpm:track_my_blood_pressure:top:settings", null)
    }

    /**
     * A missing instance counts as not enabled: the elvis default of false makes this method
     * return true.
     */
    override fun isUserNotEnabledPassiveBle(): Boolean {
        val isUserEnabledPassiveBle = UserData.getInstance()?.backgroundBluetoothPreference ?: false
        return !isUserEnabledPassiveBle
    }

    /**
     * The preference is saved first, so it stays true even when activity is null or there is no
     * recent set. In those cases no peripherals reach PassiveBluetoothManager.
     */
    override fun enablePassiveBleSettings(activity: AppCompatActivity?) {
        UserData.getInstance()
                ?.setBackgroundBluetoothPreference(true)
        UserData.getInstance()
                ?.recentBluetoothPeripherals
                ?.let { peripherals ->
                    activity?.let {
                        PassiveBluetoothManager.getInstance(it)
                                .setPassivePeripherals(peripherals)
                    }
                }
    }

    override fun trackTrackMyHelathInfoClick() {
        trackActionFor("example_care_app:belnovel_bpm:track_my_blood_pressure:track_my_health", null)
    }

    /**
     * Read from UserData on each access; nothing is cached here.
     */
    override val recentBluetoothPeripherals: Set<BluetoothPeripheral?>?
        get() = UserData.getInstance()?.recentBluetoothPeripherals

    override fun trackActionViewCompatibleDevices() {
        trackActionFor("example_care_app:belnovel_bpm:track_my_blood_pressure:view_compatible_devices", null)
    }

    override fun trackActionPastReading() {
        trackActionFor("example_care_app:belnovel_bpm:track_my_blood_pressure:view_past_readings", null)
    }

}
