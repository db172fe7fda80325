/*
 * Defines the contracts for the Bluetooth reading screen as nested interfaces grouped in one
 * class: the View that BluetoothActivity implements, the Presenter that drives it, an Interactor
 * for submitting records and reading or updating stored state, a Router for navigation, and a
 * ClickListener for connection results and dialog buttons. The presenter holds a nullable view set
 * through attachView and released through detachView. The activity attaches in onCreate and
 * detaches in onDestroy, so presenter calls to the view have to handle a missing view.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.DeviceInstruction

/**
 * Has no members of its own and only groups the nested interfaces.
 */
class BluetoothContracts {

    interface View {
        fun setupToolbar(name: String?)
        /**
         * BluetoothActivity returns itself here.
         */
        fun getActivity(): AppCompatActivity
        /**
         * In BluetoothActivity, a null peripheral adds no fragment.
         */
        fun addBluetoothFragment(peripheral: BluetoothPeripheral?, pairing: Boolean)
        fun showDeviceLocationRequestDialog()
        fun showLocationProviderRequestFailureDialog()
        fun showRecord(record: Record)
        /**
         * Takes an ArrayList, while processRecords accepts any nullable List.
         */
        fun showRecords(records: ArrayList<Record>?)
        fun showEmptyRecordsError()
        fun showPermissionFailureToastAndFinish()
        fun showNearbyScanProminentDisclosure()
        fun showLocationProminentDisclosure()
        fun showConnectionFailureDialog()
    }

    interface Presenter {
        /**
         * Nullable because the view can be absent before attachView or after detachView.
         */
        var view: View?
        fun attachView(view: View?)
        fun detachView()
        fun start(intent: Intent)
        fun startPairing()
        fun startConnection()
        /**
         * BluetoothActivity may pass records saved while it was paused, or null.
         */
        fun processRecords(records: List<Record>?)
        /**
         * Mirrors the Activity permission callback. BluetoothActivity forwards only
         * REQUEST_BLE_PERMISSIONS results to it.
         */
        fun onBlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
        fun launchBlePermissionRequest()
        fun launchLocationPermissionRequest()
        fun launchLocationSourceRequest()
        /**
         * Takes an androidx ActivityResult, which holds the result code and optional data intent.
         */
        fun onBluetoothRequestResult(result: ActivityResult)
        fun onLocationProviderRequestResult(result: ActivityResult)
        /**
         * The map pairs each requested permission name with whether it was granted.
         */
        fun onMultiplePermissionRequestResult(result: Map<String, Boolean>)

    }

    /**
     * Extends the shared AppContracts.Interactor.
     */
    interface Interactor: AppContracts.Interactor {
        fun submitRecord(
            record: Record?,
            activityContext: Activity?
        )
        fun submitRecords(
            records: ArrayList<Record>?,
            activityContext: Activity?
        )

        /**
         * Both the id and the returned instruction are nullable.
         */
        fun getDeviceInstruction(peripheralID: Int?): DeviceInstruction?

        fun trackBluetoothConnectionState(pairing: Boolean)
        /**
         * Read together with updateFirstReadingSubmissionFlag, which records that a first reading
         * was submitted.
         */
        fun isUserFirstReading(): Boolean
        fun updateFirstReadingSubmissionFlag()
        fun updatePairedPeripheral(peripheral: BluetoothPeripheral?)
        fun addRecentPeripheralsToUserData(peripheral: BluetoothPeripheral?, context: Context?)
        fun trackPairingFailure()
        /**
         * Takes a nullable activity.
         */
        fun isLocationEnabled(activity: AppCompatActivity?): Boolean
    }

    /**
     * Each navigation method takes nullable arguments.
     */
    interface Router {
        fun navigateToConnectionPage(peripheral: BluetoothPeripheral?, activity: AppCompatActivity?)
        fun navigateToBelnovelDashboard(activityContext: Activity?)
        fun navigateToPairingPage(peripheral: BluetoothPeripheral?, activity: AppCompatActivity?)
    }

    /**
     * Implemented by BluetoothActivity. Its pairing and connection result callbacks post their
     * work to the UI thread.
     */
    interface ClickListener {
        fun onPairingSuccess()
        fun onPairingFailure(error: BelnovelBluetoothException)
        fun onConnectionFailure(error: BelnovelBluetoothException)
        fun onConnectionSuccess(records: List<Record>?)
        fun onDismissFailureDialog(dialog: DialogInterface?)
        fun onTryAgainButtonClick(dialog: DialogInterface?)
        fun onPairButtonClick(dialog: DialogInterface?)
        fun onAgreeNearbyScanDisclosure()
        fun onAgreeLocationDisclosure()
        fun onSkipPermissionRequest()
        fun onAgreeEnableLocationRequest()
        fun onConnectionFailureDialogDismiss()
    }
}
