/*
 * Passes the tapped peripheral, which may be null, unchanged from the adapter's row callback to
 * the list contract's selection callback.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import com.belnovel.mobile.Peripheral

class PeripheralItemClickListener(private val listener: PeripheralListContracts.ClickListener) :
    PeripheralAdapter.OnClickListener {
    override fun onClick(peripheral: Peripheral?) {
        listener.onPeripheralSelected(peripheral)
    }
}
