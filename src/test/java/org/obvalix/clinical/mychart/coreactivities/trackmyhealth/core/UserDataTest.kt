/*
 * Exercises the per-user recent-device list and paired-peripheral set through the two interactors.
 * The list interactor records a used peripheral, and the dashboard interactor reads the list back.
 * PeripheralUtil consults the paired set held by UserData. Signing in as another user is expected
 * to start with an empty list and no pairings, so this data follows the session's user.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core

import android.app.Application
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.RecordingSegment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.PeripheralUtil
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.signInToBelnovel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDataTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun recentDevicesComeMostRecentFirstAndPairedOnesNeedNoPairing() {
        val dashboard = BelnovelDashboardInteractor(RecordingSegment())
        val list = PeripheralListInteractor(RecordingSegment())
        // Built straight from JSON so it can carry requires_pairing true, which the shared
        // peripheral helper does not set.
        val monitor = GsonUtil.getInstance().fromJson(
            """{"peripheral_id":47,"type":"BloodPressure","manufacturer":"Omron","model":"BP9310T","requires_pairing":true}""",
            BluetoothPeripheral::class.java)
        val scale = peripheral(60, "WeightScale", "Acme", "S1")

        signInToBelnovel(context, "recent-first")
        assertFalse(dashboard.hasRecentBluetoothDevices())
        list.updateRecentPeripheral(monitor, null)
        list.updateRecentPeripheral(scale, null)
        assertTrue(dashboard.hasRecentBluetoothDevices())
        assertEquals(listOf(scale, monitor), dashboard.recentBluetoothPeripherals!!.toList())
        // Using the monitor again moves it to the front instead of adding a duplicate, so the list
        // stays at two entries.
        list.updateRecentPeripheral(monitor, null)
        assertEquals(listOf(monitor, scale), dashboard.recentBluetoothPeripherals!!.toList())

        assertTrue(PeripheralUtil.requirePairing(monitor))
        // This relies on the session started above, so that getInstance is non-null. Once the
        // monitor is paired, requirePairing turns false even though its requires_pairing flag is
        // still true.
        UserData.getInstance()!!.addPairedPeripheral(monitor)
        assertFalse(PeripheralUtil.requirePairing(monitor))

        // For the new user, both the recent list and the pairing start over.
        signInToBelnovel(context, "recent-second")
        assertFalse(dashboard.hasRecentBluetoothDevices())
        assertTrue(PeripheralUtil.requirePairing(monitor))
    }
}
