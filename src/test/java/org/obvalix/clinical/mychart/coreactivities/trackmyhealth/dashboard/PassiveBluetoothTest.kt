/*
 * Drives the dashboard presenter's passive Bluetooth prompt together with the SDK's background
 * scan. While passive scanning is off, a signed-in user with recent devices gets one prompt per
 * popup intent. Turning scanning on starts a scan over the recent peripherals, and devices used
 * later join it. Disabling it in settings stops the scan and lets the prompt return. Scan state
 * lives in the PassiveBluetoothManager singleton, whose listener here records each set reported.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.ble.BluetoothError
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.PassiveBluetoothManager
import com.belnovel.mobile.record.Record
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.RecordingSegment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.signInToBelnovel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassiveBluetoothTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * A view stub that counts prompts; its other view callbacks do nothing.
     */
    private class Screen(override val activity: AppCompatActivity) : BelnovelDashboardContracts.View {
        var prompts = 0
        override fun showRecentDevice() {}
        override fun showNoRecentDevice() {}
        override fun showPassiveBluetoothDialog() { prompts++ }
        override fun updateToRecentDeviceView() {}
    }

    /** The passive scan's sets, as the SDK reports them (empty: stopped). */
    private class Scans : PassiveBluetoothManager.BluetoothListener {
        /**
         * Each start appends its set and each stop appends an empty set, so the last element
         * reflects the current scan state.
         */
        val sets = mutableListOf<Set<BluetoothPeripheral>>()
        override fun onBackgroundScanStart(peripherals: Set<BluetoothPeripheral>) { sets.add(peripherals) }
        override fun onBackgroundScanStop() { sets.add(emptySet()) }
        override fun onPeripheralDiscovered(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice) {}
        override fun onFail(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice, error: BluetoothError) {}
        override fun onSuccess(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice, records: List<Record>) {}
    }

    @Test
    fun promptShowsOnlyWhileOffAndAllowingScansForTheRecentDevices() {
        signInToBelnovel(context, "passive-first")
        val monitor = peripheral(47, "BloodPressure", "Omron", "BP9310T")
        PeripheralListInteractor(RecordingSegment()).updateRecentPeripheral(monitor, null)
        val scans = Scans()
        PassiveBluetoothManager.getInstance(context).bluetoothListener = scans
        // The theme is applied before setup because an AppCompatActivity needs an AppCompat theme
        // to be created.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme_NoActionBar) }.setup().get()
        val screen = Screen(activity)
        // A dynamic proxy that returns null from every router method; the test never checks
        // routing.
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BelnovelDashboardContracts.Router::class.java)) { _, _, _ -> null }
        val presenter = BelnovelDashboardPresenter(router as BelnovelDashboardContracts.Router, BelnovelDashboardInteractor(RecordingSegment()))
        presenter.attachView(screen)
        val prompt = BelnovelDashboardActivity.getPassiveBlePopUpIntent(context)

        // A plain intent is not the popup intent and gives no prompt; only the intent from
        // getPassiveBlePopUpIntent prompts, which brings the count to one.
        presenter.onNewIntent(Intent())
        presenter.onNewIntent(prompt)
        assertEquals(1, screen.prompts)
        presenter.turnOnPassiveBle()
        // Idling the main looper lets work posted there reach the listener before the recorded
        // sets are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(setOf(monitor)), scans.sets)
        // With scanning on, the same popup intent no longer prompts, so the count stays at one.
        presenter.onNewIntent(prompt)
        assertEquals(1, screen.prompts)
        // A device used while it is on joins the scan.
        val scale = peripheral(60, "WeightScale", "Acme", "S1")
        // Using a device while scanning is on is expected to report a new scan set that holds both
        // peripherals.
        PeripheralListInteractor(RecordingSegment()).updateRecentPeripheral(scale, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(scale, monitor), scans.sets.last())

        // Turned off in the settings, the scan stops and the prompt may come again.
        BelnovelSettingsInteractor(RecordingSegment()).disablePassiveBle(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptySet<BluetoothPeripheral>(), scans.sets.last())
        // Once scanning is off again, the popup intent prompts a second time.
        presenter.onNewIntent(prompt)
        assertEquals(2, screen.prompts)
    }
}
