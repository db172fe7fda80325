/*
 * Passes a press of the permission dialog's positive button on to the settings click listener and
 * ignores the dialog and button arguments.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener

import android.content.DialogInterface

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts

class PermissionDialogPositiveActionClickListener(private val listener: BelnovelSettingsContracts.ClickListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onPositivePermissionActionClick()
    }
}
