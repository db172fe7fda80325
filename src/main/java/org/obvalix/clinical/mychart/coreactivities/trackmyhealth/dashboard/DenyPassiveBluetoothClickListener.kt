/*
 * Turns a press on a dialog button into onDenyPassiveBluetoothClick on the wrapped listener,
 * whatever dialog or button fired it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.content.DialogInterface

class DenyPassiveBluetoothClickListener(private val listener: BelnovelDashboardContracts.ClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onDenyPassiveBluetoothClick()
    }
}
