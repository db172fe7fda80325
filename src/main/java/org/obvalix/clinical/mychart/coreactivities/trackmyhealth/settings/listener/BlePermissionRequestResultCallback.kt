/*
 * Forwards the result of a permission request to the presenter, passing the map of permission
 * names to grant flags on unchanged.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener

import androidx.activity.result.ActivityResultCallback

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts

class BlePermissionRequestResultCallback(private val presenter: BelnovelSettingsContracts.Presenter) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        presenter.handlePermissionsResult(result)
    }
}
