/*
 * Reads the bundled peripheral catalogue the way the Bluetooth module does, through GsonUtil into
 * an array of BluetoothPeripheral. It then checks the catalogue's shape: IDs are unique, the
 * required fields are present, timeouts are positive, a fixed set of blood pressure IDs is
 * enabled, and at least one entry is disabled.
 */
package com.belnovel.mobile.ble

import android.app.Application
import com.belnovel.common.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueAssetTest {

    @Test
    fun catalogueParsesAsTheBluetoothModuleReadsIt() {
        val text = RuntimeEnvironment.getApplication().assets.open("json/bluetooth.json").reader().readText()
        val peripherals = GsonUtil.getInstance().fromJson(text, Array<BluetoothPeripheral>::class.java).toList()

        // Each repeated peripheralID collapses to one element of the set, so any duplicate makes
        // the two sizes differ.
        assertEquals(peripherals.size, peripherals.map { it.peripheralID }.toSet().size)
        for (p in peripherals) {
            assertNotNull(p.type)
            assertNotNull(p.model)
            assertNotNull(p.characteristic)
            // Both timeouts must be strictly positive, so a zero in either fails the check.
            assertTrue(p.readingTimeoutInterval > 0 && p.connectionTimeoutInterval > 0)
        }
        // Readings of every blood pressure model the app offers can be taken; the licence-gated
        // models are flagged disabled.
        assertTrue(peripherals.filter { !it.isDisabled }.map { it.peripheralID }.containsAll(listOf(2, 22, 24, 34, 47, 54)))
        assertTrue(peripherals.any { it.isDisabled })
    }
}
