package org.obvalix.clinical.mychart.jobs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.CompatBluetoothUuid.getUUIDfrom16BitCode as u
import com.belnovel.mobile.ble.standin.DeviceStandIn
import com.belnovel.mobile.ble.standin.StandInDevice
import com.belnovel.mobile.inform.standin.InformUploadServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.giveValidatedInternet
import org.obvalix.clinical.mychart.openActivity
import org.obvalix.clinical.mychart.waitFor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Pairing, readings and their submission from BluetoothActivity as the app opens it, and the
 * passive scan, with the Bluetooth meter played by the device stand-in. The stand-in's classes run
 * instrumented, which gives this class a sandbox of its own: the app's singletons (the Bluetooth
 * component, the SDK registration) start with this class's first app start, under the setting.
 */
@RunWith(StartRunner::class)
@Config(instrumentedPackages = ["com.belnovel.mobile.ble.standin"])
class TrackMyHealthReadingsTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        @BeforeClass @JvmStatic
        fun chooseTheDeviceStandIn() { System.setProperty(DeviceStandIn.SETTING, "standin") }

        @AfterClass @JvmStatic
        fun dropTheSetting() { System.clearProperty(DeviceStandIn.SETTING) }
    }

    @Before
    fun bluetoothOnAndAllowed() {
        DeviceStandIn.reset()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** An Omron-style cuff in range: SIG blood pressure service, sending [readings] once indications are on. */
    private fun cuff(name: String, vararg readings: ByteArray, mac: String = "00:11:22:33:44:55") = StandInDevice(mac, name, listOf(u("1810")))
        .characteristic(u("1810"), u("2A35"), PROPERTY_INDICATE, null, *readings)
        .characteristic(u("1805"), u("2A2B"), PROPERTY_WRITE)
        .characteristic(u("180A"), u("2A29"), PROPERTY_READ, "Omron".toByteArray())
        .also { DeviceStandIn.devices.add(it) }

    /** Blood Pressure Measurement, mmHg with time stamp (2026-03-04 05:[minute]:07) and pulse. */
    private fun bp(systolic: Int, diastolic: Int, pulse: Int, minute: Int) =
        byteArrayOf(0x06, systolic.toByte(), 0, diastolic.toByte(), 0, 0x5D, 0, 0xEA.toByte(), 0x07, 3, 4, 5, minute.toByte(), 7, pulse.toByte(), 0)

    private fun catalogue(id: Int): BluetoothPeripheral = BluetoothPeripheral.getSupportedPeripherals().first { it.peripheralID == id }

    /** The intent SelectPeripheralActivity and the dashboard start BluetoothActivity with. */
    private fun bluetoothIntent(peripheral: BluetoothPeripheral, pairing: Boolean) =
        Intent(app, BluetoothActivity::class.java).putExtra("peripheral", peripheral).putExtra("isPairing", pairing)

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = openActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Lets app time (100 ms steps) and real time (the Bluetooth and upload threads) pass until [result] is there. */
    private fun <T : Any> until(result: () -> T?): T =
        waitFor(30, java.time.Duration.ofMillis(100), result) ?: throw AssertionError("Timed out")

    private fun Activity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    private fun signIn(userId: String) {
        Session.getInstance(app).startSessionWithUser(User("org-test", userId, "token-$userId", null))
        UserData.login()
    }

    @Test
    fun pairingThenAReadingShowTheReadingToConfirm() {
        cuff("BLEsmart_BP9310T", bp(120, 80, 70, 6))
        val pairing = open(bluetoothIntent(catalogue(47), true))
        until { pairing.text(R.id.tv_title)?.takeIf { it == app.getString(R.string.pairing_success_title) } }
        pairing.findViewById<View>(R.id.btn_next).performClick()

        // Paired: the same screen opens again to read, and the pairing one closes.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BluetoothActivity::class.java.name, next.component?.className)
        assertFalse(next.getBooleanExtra("isPairing", true))
        assertTrue(pairing.isFinishing)
        val reading = open(next)
        assertEquals(app.getString(R.string.prepare_reading_title), reading.text(R.id.tv_title))
        reading.findViewById<View>(R.id.btn_next).performClick()
        // The success screen stays 3 s, then the reading is shown to confirm.
        assertEquals("120 / 80 mmHg\n70 BPM", until { reading.text(R.id.fragment_confirm_reading_reading) })
    }

    @Test
    fun aDismissedNearbyDevicesRequestClosesTheScreenWithoutBluetooth() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val screen = open(bluetoothIntent(catalogue(47), true))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.onRequestPermissionsResult(shadowOf(screen).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aGrantedNearbyDevicesRequestIsAnsweredOnceNotAgainWhenTheScreenComesBack() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val controller = Robolectric.buildActivity(BluetoothActivity::class.java, bluetoothIntent(catalogue(47), true)).setup()
        val screen = shadowOf(controller.get())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = screen.lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        // Bluetooth is off: the system is asked to turn it on, once, and not again when the user comes back.
        val started = { generateSequence { screen.nextStartedActivity }.count { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE } }
        assertEquals(1, started())
        controller.pause().stop().restart().start().resume()
        assertEquals(0, started())
    }

    /** What the upload server holds for [userId]: the systolic values of its measurements. */
    private fun uploaded(userId: String): List<Int> {
        val connection = URL(InformUploadServer.baseUrl() + "records/measurement").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer token-$userId")
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonArray }
            .map { it.asJsonObject["values"].asJsonObject["systolic"].asInt }.sorted()
    }

    @Test
    fun confirmedReadingsOneOrSeveralReachTheUploadServer() {
        InformUploadServer.start()
        try {
            giveValidatedInternet(app)
            signIn("readings")

            cuff("BLEsmart_BP7250", bp(120, 80, 70, 6))
            val one = open(bluetoothIntent(catalogue(24), false))
            until { one.findViewById<View>(R.id.fragment_confirm_reading_confirm) }.performClick()
            assertTrue(one.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(one).resultCode)
            // The first reading ever opens the dashboard, which offers passive Bluetooth.
            val dashboard = shadowOf(app).nextStartedActivity
            assertEquals(BelnovelDashboardActivity::class.java.name, dashboard.component?.className)
            assertTrue(dashboard.getBooleanExtra("show_passive_ble_pop_up_extra", false))

            DeviceStandIn.reset()
            cuff("BLEsmart_BP7250", bp(130, 85, 72, 7), bp(140, 90, 75, 8), bp(150, 95, 80, 9))
            val several = open(bluetoothIntent(catalogue(24), false))
            val list = until { several.findViewById<RecyclerView>(R.id.fragment_confirm_readings_recycler)?.takeIf { it.adapter?.itemCount == 3 } }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // All start ticked; a tap leaves the second one out.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            several.findViewById<View>(R.id.fragment_confirm_readings_button).performClick()
            assertTrue(several.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)

            until { WorkManager.getInstance(app).getWorkInfosByTag("InformUserResource").get().takeIf { works -> works.size == 3 && works.all { it.state.isFinished } } }
            assertEquals(listOf(120, 130, 150), uploaded("readings"))
        } finally {
            InformUploadServer.stop()
        }
    }

    @Test
    fun aKnownDeviceFoundInTheBackgroundBuzzesThePhone() {
        signIn("passive")
        // Opening track my health registers the app with the SDK; with a user, it listens to passive Bluetooth.
        open(BelnovelPreloadActivity.getIntent(app))
        val vibrator = app.getSystemService(VibratorManager::class.java).defaultVibrator

        // Another cuff than the other tests': one seen in the last minute is not reported again.
        cuff("BLEsmart_BP7250", bp(120, 80, 70, 6), mac = "00:11:22:33:44:66")
        val data = UserData.getInstance()!!
        data.setBackgroundBluetoothPreference(true)
        data.addRecentPeripheral(catalogue(24), app)
        assertEquals(250L, until { shadowOf(vibrator).milliseconds.takeIf { it > 0 } })
    }
}
