/*
 * Checks how BluetoothPeripheral and BLESharedPrefsManager keep per-device state under
 * Robolectric. Session data keeps its value types across a write and a read, and it is keyed by
 * both peripheral ID and MAC address. clear() wipes it together with the anchors. Both peripherals
 * are parsed from JSON that carries only an ID. setUp clears storage so tests never see each
 * other's values.
 */
package com.belnovel.mobile.ble

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.BelnovelMobile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothPeripheralSessionDataTest {
    private val scale = GsonUtil.getInstance().fromJson("""{"peripheral_id": 13}""", BluetoothPeripheral::class.java)
    private val otherModel = GsonUtil.getInstance().fromJson("""{"peripheral_id": 14}""", BluetoothPeripheral::class.java)
    private val address = "00:11:22:33:44:55"

    @Before
    fun setUp() {
        // Initialises the SDK with the application context before the storage is touched.
        BelnovelMobile.getInstance(RuntimeEnvironment.getApplication())
        BLESharedPrefsManager.clear()
    }

    @Test
    fun sessionDataKeepsItsValueTypesPerModelAndAddress() {
        scale.setSessionData(address, mapOf("pairedUserIndex" to 2, "consentCodes" to hashMapOf(2 to 1234), "password" to byteArrayOf(1, 2)))

        val read = scale.getSessionData(address)!!
        assertEquals(2, read["pairedUserIndex"] as Int)
        assertEquals(1234, (read["consentCodes"] as Map<*, *>)[2] as Int)
        assertArrayEquals(byteArrayOf(1, 2), read["password"] as ByteArray)
        // Same address with a different peripheral ID returns nothing; the next line covers the
        // same ID with another address.
        assertNull(otherModel.getSessionData(address))
        assertNull(scale.getSessionData("66:77:88:99:AA:BB"))
    }

    @Test
    fun clearForgetsAnchorsAndSessionData() {
        // An address with no saved anchor reads as 0, which is also the value after clear().
        assertEquals(0, BLESharedPrefsManager.getAnchorForDevice(address))
        BLESharedPrefsManager.saveAnchorForDevice(address, 17)
        scale.setSessionData(address, mapOf("password" to byteArrayOf(9)))
        assertEquals(17, BLESharedPrefsManager.getAnchorForDevice(address))

        BLESharedPrefsManager.clear()
        assertEquals(0, BLESharedPrefsManager.getAnchorForDevice(address))
        assertNull(scale.getSessionData(address))
    }
}
