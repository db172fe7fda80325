/*
 * Passes the activity result of a location provider request to the presenter's
 * onLocationProviderRequestResult. It takes the concrete BluetoothPresenter, not the contract
 * interface the other result callbacks use.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothPresenter

class LocationProviderRequestCallback(private val bluetoothPresenter: BluetoothPresenter) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        bluetoothPresenter.onLocationProviderRequestResult(result = result)
    }
}
