/*
 * Asks the presenter to enable passive BLE once a launched activity returns RESULT_OK.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts

class SettingsActivityResultCallback(private val presenter: BelnovelSettingsContracts.Presenter) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as RESULT_CANCELED when the user backs out, leaves passive
        // BLE untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.enablePassiveBle()
        }
    }
}
