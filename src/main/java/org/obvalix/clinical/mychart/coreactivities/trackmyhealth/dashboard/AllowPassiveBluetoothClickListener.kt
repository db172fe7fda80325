/*
 * Turns a press on a dialog button into onAllowPassiveBluetoothClick on the wrapped listener,
 * ignoring which dialog or button fired it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.content.DialogInterface

class AllowPassiveBluetoothClickListener(private val listener: BelnovelDashboardContracts.ClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onAllowPassiveBluetoothClick()
    }

}
