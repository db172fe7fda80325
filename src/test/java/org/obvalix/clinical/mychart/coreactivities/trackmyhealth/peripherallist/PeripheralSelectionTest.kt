/*
 * Covers which blood-pressure monitors are offered and how PeripheralAdapter groups them.
 * BPDeviceFilter accepts only models on its supported list. The adapter turns a flat list into
 * rows with one heading per manufacturer: Omron first, the rest by name, each followed by its
 * models in input order.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.BPDeviceFilter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripheral
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeripheralSelectionTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun onlyBloodPressureMonitorsOnTheSupportedListAreOffered() {
        assertTrue(BPDeviceFilter.isSupportedDevice(peripheral(47, "BloodPressure", "Omron", "BP9310T")))
        // This monitor has the same type but an unlisted manufacturer and model, so type alone
        // does not get it accepted.
        assertFalse(BPDeviceFilter.isSupportedDevice(peripheral(3, "BloodPressure", "Acme", "BP-1")))
    }

    @Test
    fun manufacturersAreHeadingsInNameOrderWithOmronFirst() {
        val adapter = PeripheralAdapter(context)
        adapter.setPeripherals(listOf(
            peripheral(101, "BloodPressure", "Zeta", "Z1"),
            peripheral(102, "BloodPressure", "Omron", "O1"),
            peripheral(103, "BloodPressure", "Acme", "A1"),
            peripheral(104, "BloodPressure", "Omron", "O2")))

        val parent = FrameLayout(context)
        // Each position is created and bound the way a RecyclerView would do it; headings are
        // given a "# " prefix so they can be told apart from model rows.
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            if (holder is PeripheralAdapter.PeripheralHolder) holder.text.text.toString()
            else "# " + (holder.itemView as TextView).text
        }
        // With Zeta, Omron, Acme and Omron as input, the rows are Omron with O1 and O2, then Acme,
        // then Zeta: seven rows for four models.
        assertEquals(listOf("# Omron", "O1", "O2", "# Acme", "A1", "# Zeta", "Z1"), rows)
    }
}
