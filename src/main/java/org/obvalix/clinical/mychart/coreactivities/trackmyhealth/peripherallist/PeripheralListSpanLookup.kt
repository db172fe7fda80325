/*
 * Makes each manufacturer heading fill a whole row of the peripheral grid while each peripheral
 * takes one column, choosing the span from the adapter's view type at each position.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import androidx.recyclerview.widget.GridLayoutManager

class PeripheralListSpanLookup(private val adapter: PeripheralAdapter) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val viewType = adapter.getViewType(position)
        return when (viewType) {
            PeripheralAdapter.ViewTypes.MANUFACTURER_HEADING ->  SELECTION_SPAN
            PeripheralAdapter.ViewTypes.PERIPHERAL -> PERIPHERAL_SPAN
        }
    }

    companion object {
        /**
         * Equals the span count of 2 given to GridLayoutManager in SelectPeripheralActivity, so a
         * heading spans the full row.
         */
        const val SELECTION_SPAN = 2
        private const val PERIPHERAL_SPAN = 1
    }
}
