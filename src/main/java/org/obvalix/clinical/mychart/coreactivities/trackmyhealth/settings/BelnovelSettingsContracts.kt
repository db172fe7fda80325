/*
 * Defines the pieces of the settings screen: the View fills widgets and shows prompts,
 * ClickListener carries widget events back, the Presenter turns those into Interactor calls for
 * storage, permission checks and tracking, and the Router builds the settings intent. Units cross
 * the View and ClickListener boundary as spinner positions and the Interactor boundary as Unit
 * enum values. The Presenter expects attachView before start and detachView when the screen ends.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.record.Unit
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts

/**
 * Groups the contracts for the Belnovel settings screen: view, interactor, router, presenter and
 * click callbacks.
 */
class BelnovelSettingsContracts {
    interface View
    {
        // This is nullable; the interactor checks take null too, while enabling and disabling need one.
        fun getActivity(): AppCompatActivity?
        fun setPassiveBleToggle(passiveBlePreference: Boolean)
        // These Int values are spinner positions, not enum constants.
        fun setGlucoseSpinner(glucosePreference: Int)
        fun setTemperatureSpinner(temperaturePreference: Int)
        fun setWeightSpinner(weightPreference: Int)
        fun showPermissionDialog()
        fun requestPermissionsForPassiveBle(permissions: Array<String>, requestCode: Int)
        fun updateBleSwitch(state: Boolean)
        fun showToast(message: String)
    }

    interface Interactor: AppContracts.Interactor
    {
        fun getGlucosePreference(): Int
        fun getTemperaturePreference(): Int
        fun getWeightPreference(): Int
        fun getPassiveBlePreference(): Boolean
        // The save methods take enum values, so a selected position is mapped to its Unit constant
        // before it reaches the Interactor.
        fun savePreferredGlucoseUnit(glucose: Unit.Glucose)
        fun savePreferredTemperatureUnit(temperature: Unit.Temperature)
        fun savePreferredWeightSelected(weight: Unit.Weight)
        fun updatePassiveBluetoothDevices(appCompatActivity: AppCompatActivity)
        fun trackSettingPageView()
        fun trackPassiveBleToggleOn()
        fun trackPassiveBleToggleOff()
        fun areBluetoothPermissionsGranted(activity: AppCompatActivity?): Boolean
        fun isBackgroundLocationPermissionGranted(activity: AppCompatActivity?): Boolean
        fun disablePassiveBle(activity: AppCompatActivity)
    }

    interface Router
    {
        // The activity is nullable here, matching View.getActivity.
        fun getSettingsIntent(activity: AppCompatActivity?): Intent
    }

    interface Presenter
    {
        var view: View?
        fun attachView(view: View)
        fun detachView()
        fun start()
        fun onGlucosePreferenceSelected(position: Int)
        fun onTemperaturePreferenceSelected(position: Int)
        fun onWeightPreferenceSelected(position: Int)
        fun enablePassiveBle()
        fun disablePassiveBle()
        fun onPositivePermissionDialogClicked()
        fun checkPermissionsAndEnablePassiveBle()
        // Takes permission names mapped to granted flags, the form a RequestMultiplePermissions
        // launcher delivers.
        fun handlePermissionsResult(result: Map<String, Boolean>)
        // Receives raw request codes and results.
        fun handleRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    }

    interface ClickListener
    {
        // Positions follow the order in which units were put in each spinner's adapter.
        fun onGlucosePreferenceSelected(position: Int)
        fun onTemperaturePreferenceSelected(position: Int)
        fun onWeightPreferenceSelected(position: Int)
        fun enableBleChecked()
        fun disableBleChecked()
        fun onPositivePermissionActionClick()
        fun onNegativePermissionActionClick()
    }
}
