/*
 * Shows the Belnovel settings screen and hands most user choices to an injected presenter, which
 * calls back the View methods to fill the widgets. onCreate inflates the layout, injects, sets up
 * the toolbar, then attaches and starts the presenter, so the presenter's calls to
 * setPassiveBleToggle and the spinner setters find their views. The spinner and switch listeners
 * and the dialog buttons are built on this activity, which forwards each event to the presenter by
 * position or checked state. Permission results on Q and newer go to the presenter and to the
 * activity result registry, and onDestroy detaches the presenter.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.belnovel.mobile.record.Unit
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.BleCheckChangeListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.GlucoseSpinnerItemSelectedListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.PermissionDialogNegativeActionClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.PermissionDialogPositiveActionClickListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.TemperatureSpinnerItemSelectedListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener.WeightSpinnerItemSelectedListener

class BelnovelSettingsActivity : BaseActivity(), BelnovelSettingsContracts.View, BelnovelSettingsContracts.ClickListener {

    /**
     * Set by AndroidInjection.inject; reading it before injectDependencies runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var belnovelSettingsPresenter : BelnovelSettingsContracts.Presenter

    /**
     * Null until the presenter calls setPassiveBleToggle, so updateBleSwitch and
     * onNegativePermissionActionClick do nothing before then.
     */
    internal var bleSwitch: SwitchCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_belnovel_settings)
        // Injection must come before attachView and start below, which read the lateinit
        // presenter.
        injectDependencies()
        setUpToolbar()
        belnovelSettingsPresenter.attachView(this)
        belnovelSettingsPresenter.start()
    }

    internal fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_settings)
    }

    override fun setPassiveBleToggle(passiveBlePreference: Boolean) {
        bleSwitch = findViewById(R.id.settings_ble_switch)
        // On the first call the checked state is set before any listener is attached, so restoring
        // the saved preference is not reported as a user toggle.
        bleSwitch?.isChecked = passiveBlePreference
        bleSwitch?.setOnCheckedChangeListener(BleCheckChangeListener(this))
    }

    override fun setGlucoseSpinner(glucosePreference: Int) {
        val spinner = findViewById<Spinner>(R.id.settings_glucose_unit)

        // Entry order fixes the positions: 0 is MGDL and 1 is MMOLL, the same indices setSelection
        // takes and the listener reports.
        registerUnits(spinner, Unit.Glucose.MGDL, Unit.Glucose.MMOLL)
        spinner.setSelection(glucosePreference)
        spinner.onItemSelectedListener = GlucoseSpinnerItemSelectedListener(this)
    }

    override fun setTemperatureSpinner(temperaturePreference: Int) {
        val spinner = findViewById<Spinner>(R.id.settings_temperature_unit)
        // The spread passes every Temperature constant in declaration order, so a spinner position
        // equals that constant's ordinal.
        registerUnits(spinner, *Unit.Temperature.values())
        spinner.setSelection(temperaturePreference)
        spinner.onItemSelectedListener = TemperatureSpinnerItemSelectedListener(this)
    }

    override fun setWeightSpinner(weightPreference: Int) {
        val spinner = findViewById<Spinner>(R.id.settings_weight_unit)
        registerUnits(spinner, *Unit.Weight.values())

        // Selection comes from the ordinal of UserData's stored weight unit, which matches the
        // spinner position because values() lists constants by ordinal; a missing instance or unit
        // selects position 0.
        spinner.setSelection(UserData.getInstance()?.preferredWeightUnit?.ordinal ?: 0)
        spinner.onItemSelectedListener = WeightSpinnerItemSelectedListener(this)
    }

    /**
     * Builds the spinner's adapter from each unit's toString, keeping argument order so spinner
     * position i maps to units[i].
     */
    private fun <T : Enum<*>?> registerUnits(spinner: Spinner, vararg units: T) {
        val unitStrings: MutableList<String> = ArrayList()

        for (unit in units)
        {
            unitStrings.add(unit.toString())
        }

        val adapter: ArrayAdapter<String> = ArrayAdapter(
                applicationContext,
                R.layout.belnovel_adapter_spinner_item,
                unitStrings)
        adapter.setDropDownViewResource(R.layout.belnovel_adapter_spinner_dropdown_item)

        spinner.adapter = adapter
    }

    /**
     * Both buttons get listeners built on this activity; dismissing the dialog with back or an
     * outside tap calls neither.
     */
    override fun showPermissionDialog() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.belnovel_permission_request_message))
                .setNegativeButton(
                        getString(R.string.belnovel_permission_request_cancel),
                        PermissionDialogNegativeActionClickListener(this))
                .setPositiveButton(
                        getString(R.string.belnovel_permission_request_allow),
                        PermissionDialogPositiveActionClickListener(this))
                .show()
    }

    override fun requestPermissionsForPassiveBle(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * Narrows the View contract's nullable return to non-null, since the activity always returns
     * itself.
     */
    override fun getActivity(): AppCompatActivity = this

    override fun updateBleSwitch(state: Boolean) {
        bleSwitch?.isChecked = state
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onGlucosePreferenceSelected(position: Int) {
        belnovelSettingsPresenter.onGlucosePreferenceSelected(position)
    }

    override fun onTemperaturePreferenceSelected(position: Int) {
        belnovelSettingsPresenter.onTemperaturePreferenceSelected(position)
    }

    override fun onWeightPreferenceSelected(position: Int)
    {
        belnovelSettingsPresenter.onWeightPreferenceSelected(position)
    }

    override fun enableBleChecked() {
        belnovelSettingsPresenter.checkPermissionsAndEnablePassiveBle()
    }

    override fun disableBleChecked() {
        belnovelSettingsPresenter.disablePassiveBle()
    }

    override fun onPositivePermissionActionClick() {
        belnovelSettingsPresenter.onPositivePermissionDialogClicked()
    }

    /**
     * Declining reverts the switch the user just turned on; whether that fires the switch listener
     * again depends on BleCheckChangeListener.
     */
    override fun onNegativePermissionActionClick() {
        bleSwitch?.isChecked = false
    }

    /**
     * On Q and newer the presenter handles the raw result and it is handed to the registry's
     * launchers here. On older versions only the superclass sees it, and it hands it to them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // Runs before dispatchResult, so the presenter handles the raw codes ahead of any
            // launcher callback; the dispatch packs permissions and grant results under the
            // RequestMultiplePermissions extra keys with RESULT_OK, the shape that contract parses
            // into a permission-to-granted map, and returns false for a code no launcher was
            // registered under.
            belnovelSettingsPresenter.handleRequestPermissionResult(requestCode, permissions, grantResults)

            // Also deliver the result to launchers registered through the activity result registry
            activityResultRegistry.dispatchResult(
                requestCode,
                RESULT_OK,
                Intent().putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults))
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy drops the presenter's link to this view, so later
        // presenter work does not reach a destroyed activity.
        belnovelSettingsPresenter.detachView()
        super.onDestroy()
    }

    companion object {
        const val BLE_BACKGROUND_CODE = 10294
    }
}
