/*
 * Routes a dialog button press to the listener's onTryAgainButtonClick with the dialog itself,
 * discarding the index of the button that triggered it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class DialogTryAgainListener(private val listener: BluetoothContracts.ClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onTryAgainButtonClick(dialog = dialog)
    }
}
