/*
 * Runs the Bluetooth screen's setup chain. start reads the peripheral and pairing flag from the
 * launch intent and registers three activity-result launchers. It then checks permissions, then
 * whether Bluetooth is on, then location services (only below Android 12), and finally asks the
 * view to add the Bluetooth fragment. Each result handler either continues the chain or asks the
 * view to show a failure dialog or toast. Readings return through processRecords, which picks a
 * view method by record count. The router moves to the connection or pairing screens.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.record.Record

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.BluetoothRequestResult
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.LocationProviderRequestCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners.MultiplePermissionLauncherCallback

class BluetoothPresenter(
    private val interactor: BluetoothContracts.Interactor,
    private val router: BluetoothContracts.Router
) : BluetoothContracts.Presenter {

    override var view: BluetoothContracts.View? = null

    private var peripheral: BluetoothPeripheral? = null // instance of peripheral
    /**
     * Starts as false here, but start overwrites it from the intent extra, which defaults to true
     * when the extra is missing.
     */
    internal var isPairing: Boolean = false

    // Launcher to turn on bluetooth
    internal var bluetoothTurnOnRequest: ActivityResultLauncher<Intent>? = null

    // Launcher to turn on location provider
    internal var locationProviderRequest: ActivityResultLauncher<Intent>? = null

    // MultiplePermissionLauncher to ask for nearby device scan and connect permissions.
    internal var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun attachView(view: BluetoothContracts.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Needs an attached view, because the launchers are registered through view.getActivity().
     * With a null view they stay null, and later launch calls do nothing. The Activity Result API
     * also requires registration before the activity reaches STARTED.
     */
    override fun start(intent: Intent) {

        // Android 13 (TIRAMISU) and later use the typed getSerializableExtra. Older versions use
        // the deprecated untyped call and a cast.
        this.peripheral = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("peripheral", BluetoothPeripheral::class.java)
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("peripheral")) as BluetoothPeripheral
        }

        this.isPairing = intent.getBooleanExtra("isPairing", true)
        interactor.trackBluetoothConnectionState(isPairing)
        view?.setupToolbar(peripheral?.name)
        // The launchers are registered before requestBlePermissions because that path can reach
        // startBLE at once, and startBLE launches bluetoothTurnOnRequest.
        initLocationProviderRequest()
        initBluetoothLaunchRequest()
        initMultiplePermissionLauncher()
        requestBlePermissions()
    }

    /**
     * Method to register for an activity launcher to start location source settings screen.
     */
    internal fun initLocationProviderRequest() {
        locationProviderRequest = view?.getActivity()
            ?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationProviderRequestCallback(this))
    }

    /**
     * Method to register for an activity launcher to request nearby device scan and connect permissions
     * simultaneously.
     */
    internal fun initMultiplePermissionLauncher() {
        multiplePermissionLauncher = view?.getActivity()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            MultiplePermissionLauncherCallback(this)
        )
    }

    /**
     * Method to register for an activity launcher to start system bluetooth enable settings screen.
     */
    internal fun initBluetoothLaunchRequest() {
        bluetoothTurnOnRequest = view?.getActivity()?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BluetoothRequestResult(this))
    }

    /**
     * API check to launch permission request to access nearby device scan or bluetooth and location services.
     */
    internal fun requestBlePermissions() {
        // Android 12 (S) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Earlier versions
        // check BLUETOOTH, BLUETOOTH_ADMIN and ACCESS_FINE_LOCATION. If all of them are granted,
        // the flow goes straight to startBLE. Otherwise the view shows the matching disclosure
        // first.
        view?.getActivity()?.let { activity ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) &&
                    activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                )
                    startBLE()
                else{
                    view?.showNearbyScanProminentDisclosure()
                }
            } else {
                if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    view?.showLocationProminentDisclosure()
                } else startBLE()
            }
        }
    }

    /**
     * Method to get an instance of bluetooth adapter. Ask to start bluetooth
     * settings if bluetooth is disabled.
     * If bluetooth is enabled, call check for location method.
     */
    internal fun startBLE() {
        val bluetoothManager: BluetoothManager =view?.getActivity()?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A disabled adapter starts the system enable prompt. Its result goes to the
        // BluetoothRequestResult callback registered in initBluetoothLaunchRequest.
        if (!bluetoothManager.adapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            bluetoothTurnOnRequest?.launch(enableBtIntent)
        } else {
            checkForLocation()
        }
    }

    override fun onBluetoothRequestResult(result: ActivityResult) {
        // RESULT_OK means Bluetooth was turned on, so the chain continues with the location check.
        // Any other code, such as a cancel, shows the connection failure dialog.
        if (result.resultCode == Activity.RESULT_OK)
            checkForLocation()
        else view?.showConnectionFailureDialog()
    }

    /**
     * MultiplePermissionLauncher to ask for nearby device scan and connect permissions simultaneously.
     */
    override fun launchBlePermissionRequest() {
        multiplePermissionLauncher?.launch(
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        )
    }

    /**
     * Method to launch location permission request.
     */
    override fun launchLocationPermissionRequest() {
        // Uses the activity's requestPermissions with request code 1 instead of a launcher. The
        // result is therefore delivered to the activity's onRequestPermissionsResult, not to a
        // launcher callback.
        view?.getActivity()?.requestPermissions(
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            1
        )
    }

    /**
     * Method(Intent) to launch location source settings screen(location provider).
     */
    override fun launchLocationSourceRequest(){
        val requestLocationSourceIntent =
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            locationProviderRequest?.launch(requestLocationSourceIntent)
    }


    /**
     * Expects the three results in the order requested by launchLocationPermissionRequest:
     * BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_FINE_LOCATION. Fewer than three results, such as the
     * empty array returned when the request is cancelled, cause an early return with no dialog,
     * toast or finish. Three grants continue to startBLE, and any denial shows the failure toast.
     */
    override fun onBlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (grantResults.size < 3) return

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED
            && grantResults[2] == PackageManager.PERMISSION_GRANTED
        ) startBLE()
        else
            view?.showPermissionFailureToastAndFinish()
    }

    /**
     * Passes this screen's peripheral to the router, which opens BluetoothActivity with isPairing
     * false.
     */
    override fun startConnection() {
        router.navigateToConnectionPage(peripheral, view?.getActivity())
    }

    override fun processRecords(records: List<Record>?) {
        // Stores the peripheral as recent before anything is shown, even when the list is empty or
        // null.
        interactor.addRecentPeripheralsToUserData(peripheral, view?.getActivity())

        // Chooses the view method by count. An empty list shows the empty-records error, one
        // record is shown alone, and two or more are shown as an ArrayList copy. A null list fails
        // both earlier checks, so it reaches the else branch and passes null to showRecords.
        when {
            records?.isEmpty() == true -> {
                view?.showEmptyRecordsError()
            }
            records?.size == 1 -> view?.showRecord(records[0])
            else -> view?.showRecords(records?.let { ArrayList(it) })
        }

    }

    /**
     * Same as startConnection, but the router sets isPairing to true.
     */
    override fun startPairing() {
        router.navigateToPairingPage(peripheral, view?.getActivity())
    }


    /**
     * Checks location again when the user returns from the location settings screen, whatever the
     * result code is. If location is enabled the fragment is added; otherwise the failure dialog
     * is shown.
     */
    override fun onLocationProviderRequestResult(result: ActivityResult) {
        if (interactor.isLocationEnabled(view?.getActivity()))
            view?.addBluetoothFragment(peripheral, isPairing)
        else
            view?.showLocationProviderRequestFailureDialog()
    }

    /**
     * Example: {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=false} contains false, so the failure toast
     * shows and the screen finishes instead of starting Bluetooth.
     */
    override fun onMultiplePermissionRequestResult(result: Map<String, Boolean>) {
        // Any denial fails the whole request. An empty map counts as a denial.
        if (result.isNotEmpty() && !result.containsValue(false))
            startBLE()
        else view?.showPermissionFailureToastAndFinish()
    }

    /**
     * Location services are required only below Android 12 (S); from S onward the fragment is
     * added directly. When location is off, the request dialog is shown and the method returns, so
     * the fragment is not added on this call.
     */
    internal fun checkForLocation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!interactor.isLocationEnabled(view?.getActivity())) {
                view?.showDeviceLocationRequestDialog()
                return
            }
        }
        view?.addBluetoothFragment(peripheral, isPairing)
    }


}
