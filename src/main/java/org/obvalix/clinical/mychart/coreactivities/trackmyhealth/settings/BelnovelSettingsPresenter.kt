/*
 * Drives the settings screen: it fills the view's toggle and unit spinners from the interactor,
 * saves spinner choices, and runs the passive BLE toggle through a permission flow that depends on
 * the Android version. Turning the toggle on does one of three things. It enables passive BLE at
 * once, requests scan and connect permissions through a registered launcher, or shows a dialog
 * whose positive button opens the app's system settings or requests location permissions. Results
 * come back through handlePermissionsResult and handleRequestPermissionResult, which either enable
 * passive BLE or set the switch back off. attachView must come before start, because start reads
 * the view and registers both launchers from its activity.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.belnovel.mobile.record.Unit

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.BlePermissionRequestResultCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.SettingsActivityResultCallback

class BelnovelSettingsPresenter @Inject constructor(
    private val interactor: BelnovelSettingsContracts.Interactor,
    private val router: BelnovelSettingsContracts.Router
) : BelnovelSettingsContracts.Presenter {

    override var view: BelnovelSettingsContracts.View? = null
    /**
     * Both launchers stay null until setupResultLauncher finds an attached view with an activity,
     * and a launch through a null launcher does nothing.
     */
    internal var permissionResultLauncher: ActivityResultLauncher<Array<String>>? = null
    internal var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun attachView(view: BelnovelSettingsContracts.View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun start() {
        interactor.trackSettingPageView()
        view?.apply {
            setPassiveBleToggle(interactor.getPassiveBlePreference())
            setGlucoseSpinner(interactor.getGlucosePreference())
            setTemperatureSpinner(interactor.getTemperaturePreference())
            setWeightSpinner(interactor.getWeightPreference())
        }
        // Registration uses the view's activity, and AndroidX only accepts
        // registerForActivityResult before that activity is STARTED.
        setupResultLauncher()
    }

    internal fun setupResultLauncher() {
        permissionResultLauncher = view?.getActivity()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            BlePermissionRequestResultCallback(this)
        )
        activityResultLauncher = view?.getActivity()?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsActivityResultCallback(this)
        )
    }

    /**
     * Any denied permission resets the switch, and so does the empty result map of a dismissed
     * request.
     */
    override fun handlePermissionsResult(result: Map<String, Boolean>) {
        // For example, {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=false} gives true and turns the
        // switch off, while both true gives false and enables passive BLE.
        when (result.isEmpty() || result.containsValue(false)) {
            false -> enablePassiveBle()
            true -> view?.updateBleSwitch(false)
        }
    }

    override fun onGlucosePreferenceSelected(position: Int) {
        // Position 0 maps to MGDL and any other position maps to MMOLL, unlike temperature and
        // weight, which index the enum entries directly.
        interactor.savePreferredGlucoseUnit(
            if (position == 0) Unit.Glucose.MGDL
            else Unit.Glucose.MMOLL
        )
    }

    override fun onTemperaturePreferenceSelected(position: Int) {
        // The position indexes the enum entries, matching the ordinals returned by the
        // interactor's getters.
        interactor.savePreferredTemperatureUnit(Unit.Temperature.entries[position])
    }

    override fun onWeightPreferenceSelected(position: Int) {
        interactor.savePreferredWeightSelected(Unit.Weight.entries[position])
    }

    override fun disablePassiveBle() {
        interactor.trackPassiveBleToggleOff()
        view?.apply {
            // Without an activity, only the toggle-off event is tracked and no state changes.
            getActivity()?.let { interactor.disablePassiveBle(it) }
        }
    }

    override fun checkPermissionsAndEnablePassiveBle() {
        interactor.trackPassiveBleToggleOn()
        when {
            // API 31 and up need the runtime scan and connect permissions, and a null activity
            // counts as not granted and leads to a request.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                when (interactor.areBluetoothPermissionsGranted(view?.getActivity())) {
                    true -> enablePassiveBle()
                    else -> requestBlePermissions()
                }
            }

            // API 29 and 30 check background location instead, and when it is missing the user
            // sees a dialog before any request is made.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                when (interactor.isBackgroundLocationPermissionGranted(view?.getActivity())) {
                    false -> view?.showPermissionDialog()
                    else -> enablePassiveBle()
                }
            }

            else -> enablePassiveBle()
        }
    }

    override fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == BelnovelSettingsActivity.BLE_BACKGROUND_CODE) {
            // Index 1 matches the order of the array requested in
            // onPositivePermissionDialogClicked: background location first, fine location second.
            val fineLocationIndex = 1
            when {
                // An interrupted request delivers empty arrays; nothing was granted.
                permissions.isEmpty() || grantResults.isEmpty() -> view?.updateBleSwitch(false)
                // When background location is denied, the switch goes off only if fine location
                // was denied as well; with fine location granted, only a toast is shown and the
                // switch is left as it was.
                permissions[0] == "android.permission.ACCESS_BACKGROUND_LOCATION"
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED -> {
                    when {
                        permissions[fineLocationIndex] == "android.permission.ACCESS_FINE_LOCATION"
                                && grantResults[fineLocationIndex] != PackageManager.PERMISSION_GRANTED -> {
                            view?.run {
                                updateBleSwitch(false)
                                showToast(getActivity()?.getString(R.string.belnovel_denied_location_permissions)?:"")
                            }
                        }
                        else -> {
                            view?.let {
                                it.showToast(it.getActivity()?.getString(R.string.belnovel_denied_background_permission)?:"")
                            }
                        }
                    }

                }
                else -> enablePassiveBle()
            }
        }
    }

    override fun enablePassiveBle() {
        // Nothing happens without an attached view that has an activity.
        view?.getActivity()?.let { interactor.updatePassiveBluetoothDevices(it) }
    }

    /**
     * `permissionResultLauncher` -> Permission request result launcher
     * Requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT permission
     * Result delivered to [BlePermissionRequestResultCallback]
     */
    private fun requestBlePermissions() {
        permissionResultLauncher?.launch(
            arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        )
    }

    override fun onPositivePermissionDialogClicked() {
        // On API 30 and up, the app's details settings page is opened and its return goes to
        // SettingsActivityResultCallback; on earlier versions, both location permissions are
        // requested directly under BLE_BACKGROUND_CODE, with the result handled by
        // handleRequestPermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val settingsIntent = router.getSettingsIntent(view?.getActivity())
            activityResultLauncher?.launch(settingsIntent)
        } else {
            view?.requestPermissionsForPassiveBle(
                arrayOf(
                    "android.permission.ACCESS_BACKGROUND_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                ), BelnovelSettingsActivity.BLE_BACKGROUND_CODE
            )
        }
    }
}
