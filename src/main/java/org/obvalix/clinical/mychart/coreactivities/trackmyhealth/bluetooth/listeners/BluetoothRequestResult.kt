/*
 * Receives the activity result of a Bluetooth enable request and hands the whole ActivityResult,
 * with its result code and data, to the presenter's onBluetoothRequestResult.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class BluetoothRequestResult(private val bluetoothPresenter: BluetoothContracts.Presenter): ActivityResultCallback<ActivityResult>  {

    override fun onActivityResult(result: ActivityResult) {
        bluetoothPresenter.onBluetoothRequestResult(result = result)
    }
}
