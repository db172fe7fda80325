/*
 * Treats a press on this dialog button as skipping: it calls onSkipPermissionRequest, the same
 * handler that runs when a prominent disclosure is skipped.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class LocationRequestDialogFailureCallback(private val listener: BluetoothContracts.ClickListener): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onSkipPermissionRequest()
    }
}
