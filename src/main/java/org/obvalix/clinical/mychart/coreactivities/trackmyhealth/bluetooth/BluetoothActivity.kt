/*
 * Runs the Bluetooth reading screen. On create it injects its dependencies, attaches itself to the
 * presenter and hands over the launching intent; after that it shows whatever the presenter asks
 * for: toolbar, connection fragment, confirmation fragments, disclosure dialogs and failure
 * dialogs. Listener objects built with this activity send dialog buttons and connection events
 * back into the ClickListener methods, which forward to the presenter or finish. Pairing and
 * connection results are posted to the UI thread, and if the activity is not resumed they are
 * parked in three fields and replayed once in onResume.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.BleConnectionListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.BlePairingListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.ConnectionFailureDialogDismissListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.DialogCancelListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.DialogPairListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.DialogTryAgainListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.LocationProminentDisclosureListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.LocationRequestDialogFailureCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.LocationRequestDialogSuccessCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.NearbyScanProminentDisclosureListener

class BluetoothActivity : BaseActivity(), BluetoothContracts.View, BluetoothContracts.ClickListener {
    companion object {
        /**
         * Only permission results carrying this code go to the presenter; any other code goes to
         * the superclass handler.
         */
        const val REQUEST_BLE_PERMISSIONS = 1
    }
    /**
     * Attached in onCreate and detached in onDestroy, so it holds this activity only for that
     * span.
     */
    @Inject
    lateinit var bluetoothPresenter: BluetoothContracts.Presenter

    /**
     * One injected instance is reused: each addBluetoothFragment call overwrites its arguments and
     * listener, and a retry calls connect on whatever it last received.
     */
    @Inject
    lateinit var connectionFragment: ConnectionFragment
    @Inject
    lateinit var confirmReadingFragment: ConfirmReadingFragment
    @Inject
    lateinit var confirmMultipleReadingFragment: ConfirmMultipleReadingFragment

    // Results that arrive while the activity is not resumed are handled in onResume
    internal var processPairingSuccessOnResume = false
    /**
     * Set together with recordsToProcessOnResume when a reading arrives while the activity is not
     * resumed.
     */
    internal var processReadingSuccessOnResume = false
    /**
     * May stay null and is then passed to processRecords as null.
     */
    internal var recordsToProcessOnResume: List<Record>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth)

        // Must run before the presenter is touched; reading a lateinit field before injection
        // throws UninitializedPropertyAccessException.
        injectDependencies()

        bluetoothPresenter.attachView(this)
        bluetoothPresenter.start(intent)
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == REQUEST_BLE_PERMISSIONS){
            bluetoothPresenter.onBlePermissionResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun setupToolbar(name: String?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            // A null name gives an empty title instead of the activity label.
            title = name ?: ""
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    internal fun addFragment(fragment: Fragment){
        // Replacing under one fixed tag keeps at most one Bluetooth fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.activity_bluetooth_fragment_container, fragment, "BluetoothFragment").commit()
        // Runs the commit at once, so callers such as showRecords can use the fragment right after
        // this returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun addBluetoothFragment(peripheral: BluetoothPeripheral?, pairing: Boolean) {
        // A null peripheral shows nothing and leaves the current fragment in place.
        peripheral?.let {
            val bundle = Bundle().apply {
                putSerializable("peripheral", it)
                putBoolean("isPairing", pairing)
            }
            connectionFragment.apply {
                arguments = bundle
                // The listener type picks the path: pairing results go through BlePairingListener,
                // reading results through BleConnectionListener, and both report back to this
                // activity.
                if (pairing) {
                    setConnectionListener(BlePairingListener(this@BluetoothActivity))
                } else {
                    setConnectionListener(BleConnectionListener(this@BluetoothActivity))
                }
            }
            addFragment(connectionFragment)
        }
    }


    override fun showDeviceLocationRequestDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.enable_location_to_proceed)
        builder.setTitle(R.string.alert_turn_on_device_location)

        builder.setPositiveButton(
            R.string.alert_button_ok,
            LocationRequestDialogSuccessCallback(this)
        )
        builder.setNegativeButton(
            R.string.alert_button_cancel,
            LocationRequestDialogFailureCallback(this)
        )
        val dialog = builder.create()
        dialog.show()
    }

    override fun showConnectionFailureDialog() {
        // Only OK can close it. The dismiss listener is set on the dialog that show() returns and
        // is built with this activity.
        AlertDialog.Builder(this)
            .setMessage(R.string.alert_failed_to_turn_on_ble)
            .setPositiveButton(R.string.ok, null)
            .setTitle(R.string.alert_connection_failed_title)
            .setCancelable(false).show().setOnDismissListener(
                ConnectionFailureDialogDismissListener(
                    this
                )
            )
    }

    override fun showLocationProviderRequestFailureDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_connection_failed_title)
            .setMessage(R.string.failed_to_enable_ble)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(false).show().setOnDismissListener(
                ConnectionFailureDialogDismissListener(
                    this
                )
            )
    }

    override fun showEmptyRecordsError() {
        Toast.makeText(this, R.string.no_readings_found, Toast.LENGTH_LONG).show()
        // The toast stays visible after the activity finishes.
        finish()
    }

    override fun showRecord(record: Record) {
        val bundle = Bundle()
        // The record reaches the fragment serialized under the key "record".
        bundle.putSerializable("record", record)
        confirmReadingFragment.arguments = bundle
        addFragment(confirmReadingFragment)
    }

    override fun showRecords(records: ArrayList<Record>?) {
        // The fragment is attached synchronously first, then given the readings, which may be
        // null.
        addFragment(confirmMultipleReadingFragment)
        confirmMultipleReadingFragment.setReadings(records)
    }

    override fun showPermissionFailureToastAndFinish() {
        Toast.makeText(this, "Permission(s) denied!", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showNearbyScanProminentDisclosure(){
        BelnovelProminentDisclosureUtil.showProminentDisclosureDialog(
            this,
            getString(R.string.ble_prominent_disclosure_title),
            getString(R.string.ble_prominent_disclosure_message),
            NearbyScanProminentDisclosureListener(this)
        )
    }

    override fun showLocationProminentDisclosure(){
        BelnovelProminentDisclosureUtil.showProminentDisclosureDialog(
            this,
            getString(R.string.location_prominent_disclosure_title),
            getString(R.string.location_prominent_disclosure_message),
            LocationProminentDisclosureListener(this)
        )
    }

    /**
     * Agreeing to the nearby-scan disclosure hands the BLE permission request to the presenter.
     */
    override fun onAgreeNearbyScanDisclosure() {
        bluetoothPresenter.launchBlePermissionRequest()
    }

    override fun onAgreeLocationDisclosure() {
        bluetoothPresenter.launchLocationPermissionRequest()
    }

    /**
     * Declining a disclosure ends the flow by closing the screen.
     */
    override fun onSkipPermissionRequest() {
        finish()
    }

    override fun onAgreeEnableLocationRequest() {
        bluetoothPresenter.launchLocationSourceRequest()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Reading is checked first. If both flags are set, only the records are processed, and the
        // pairing flag stays true until a later resume.
        if (processReadingSuccessOnResume) {
            processReadingSuccessOnResume = false
            bluetoothPresenter.processRecords(recordsToProcessOnResume)
            // Cleared so the same records are not processed twice on the next resume.
            recordsToProcessOnResume = null
        } else if (processPairingSuccessOnResume) {
            processPairingSuccessOnResume = false
            bluetoothPresenter.startConnection()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this activity instead of navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPairingSuccess() {
        runOnUiThread {
            // If pairing finishes while the activity is paused, for example behind a system
            // dialog, the connection starts in onResume instead of now.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                bluetoothPresenter.startConnection()
            } else processPairingSuccessOnResume = true
        }
    }

    override fun onPairingFailure(error: BelnovelBluetoothException) {
        runOnUiThread {
            // Shows the exception message. OK goes to DialogCancelListener and Try again goes to
            // DialogTryAgainListener; unlike a connection failure, there is no Pair button.
            AlertDialog.Builder(this)
                .setMessage(error.message)
                .setPositiveButton(R.string.ok, DialogCancelListener(this))
                .setNegativeButton(R.string.try_again, DialogTryAgainListener(this))
                .setCancelable(false).show()
        }
    }

    override fun onConnectionFailure(error: BelnovelBluetoothException) {
        runOnUiThread {
            AlertDialog.Builder(this)
                .setMessage(error.message)
                .setPositiveButton(R.string.ok, DialogCancelListener(this))
                .setNegativeButton(R.string.try_again, DialogTryAgainListener(this))
                .setNeutralButton(R.string.pair, DialogPairListener(this))
                .setCancelable(false).show()
        }
    }

    override fun onConnectionSuccess(records: List<Record>?) {
        runOnUiThread {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                bluetoothPresenter.processRecords(records)
            } else {
                // A second success before resuming overwrites the records saved earlier.
                processReadingSuccessOnResume = true
                recordsToProcessOnResume = records
            }
        }
    }

    override fun onDestroy() {
        // The presenter drops its view before the superclass tears the activity down.
        bluetoothPresenter.detachView()
        super.onDestroy()
    }

    override fun onDismissFailureDialog(dialog: DialogInterface?) {
        dialog?.dismiss()
        finish()
    }

    override fun onTryAgainButtonClick(dialog: DialogInterface?) {
        // Retries on the shared fragment using its last arguments and listener, then closes the
        // dialog.
        connectionFragment.connect()
        dialog?.dismiss()
    }

    override fun onPairButtonClick(dialog: DialogInterface?) {
        // Pairing is restarted through the presenter before the dialog closes.
        bluetoothPresenter.startPairing()
        dialog?.dismiss()
    }

    override fun onConnectionFailureDialogDismiss() {
        // The screen always closes once the connection-failure dialog is dismissed.
        finish()
    }
}
