/*
 * Tells the Bluetooth click listener through onConnectionFailureDialogDismiss whenever the
 * connection failure dialog is dismissed; the dialog itself is not passed on.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class ConnectionFailureDialogDismissListener(private val listener: BluetoothContracts.ClickListener) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        listener.onConnectionFailureDialogDismiss()
    }

}
