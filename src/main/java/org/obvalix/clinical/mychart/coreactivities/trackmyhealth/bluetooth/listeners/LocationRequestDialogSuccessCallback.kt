/*
 * Turns a press on this dialog button into onAgreeEnableLocationRequest on the listener; neither
 * the dialog nor the button index is forwarded.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class LocationRequestDialogSuccessCallback(private val listener: BluetoothContracts.ClickListener) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onAgreeEnableLocationRequest()
    }
}
