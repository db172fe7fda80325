/*
 * Forwards the outcome of a multiple-permission request, a map from each permission name to
 * whether it was granted, to the presenter's onMultiplePermissionRequestResult unchanged.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import androidx.activity.result.ActivityResultCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class MultiplePermissionLauncherCallback(private val bluetoothPresenter: BluetoothContracts.Presenter) :
    ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        bluetoothPresenter.onMultiplePermissionRequestResult(result = result)
    }
}
