/*
 * Opens Track my health screens one at a time in the running app and follows the Intents they
 * start. It covers the preload sign-in to the device service, the dashboard's routes to the device
 * list, settings and the Bluetooth screen, the compatible-device catalogue's links, and the units
 * and passive Bluetooth switch in settings. Screens are opened through openActivity with the
 * target class set on the Intent, then the main looper is idled so posted work runs. started()
 * pops the app's started Intents one at a time. The portal session is reset after every test, and
 * each test signs in to what it uses.
 */
package org.obvalix.clinical.mychart.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.belnovel.mobile.Session
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.record.Diabetes
import com.belnovel.standin.UserDetailsServer
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.standin.PortalFeatureActivity
import epic.mychart.android.library.standin.PortalSignIn
import epic.mychart.android.library.standin.PortalStub
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.openActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.PeripheralType
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralAdapter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.RecordFormatter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.signInToBelnovel
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Track my health's screens opened with their own Intents in the started app (real Application, Dagger graph); native
 * graphics, as the start test, keeps the started app's singletons in a sandbox of their own.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackMyHealthScreensTest {
    /**
     * Read when the test instance is created; JUnit 4 creates one instance per test method.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen the intent names and lets its posts run. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        openActivity(cls, intent.setClass(app, cls)).also { idle() }

    /**
     * Advances the main looper's clock by 500 ms and runs whatever falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Lets the screen's posts and background calls run (up to 10 s) until it closes or starts another. */
    private fun waitForNextScreen(activity: Activity) {
        // 200 rounds of 50 ms give the 10 s bound. Each round sleeps in real time for background
        // threads, then advances the main looper by the same 50 ms so their posted results run. On
        // timeout it returns without error, and the caller's assertions fail instead.
        repeat(200) {
            // peek leaves the Intent in the queue, so the test's started() can still pop it
            // afterwards.
            if (activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Pops the next Intent the app started, or returns null when none is queued.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The portal stand-in's session lives on in the sandbox: sign out. */
    @After
    fun signOut() = PortalStub.reset()

    @Test
    fun preloadSignsThePatientInToTheDeviceServiceAndOpensTheDashboard() {
        // Signed out of the portal: no FDI link, the screen tells the user and closes.
        PortalStub.reset()
        // With no portal session, the screen must finish, show the preload error toast and start
        // nothing.
        val signedOut = open(BelnovelPreloadActivity::class.java).also { waitForNextScreen(it) }
        assertTrue(signedOut.isFinishing)
        assertEquals(app.getString(R.string.belnovel_preload_error), ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())

        // start(0) returns the port the server listens on, and the portal base URL is pointed at
        // that port on localhost.
        val port = UserDetailsServer.start(0)
        try {
            PortalStub.setBaseUrl("http://127.0.0.1:$port/mychart/")
            assertEquals(WPAPILoginResult.SUCCESS, PortalSignIn.password(app, "patient", "Portal#2024"))
            val preload = open(BelnovelPreloadActivity::class.java).also { waitForNextScreen(it) }
            assertEquals(BelnovelDashboardActivity::class.java.name, started()?.component?.className)
            assertTrue(preload.isFinishing)
        } finally {
            // Stopped in finally; the session checks below read state that is already stored.
            UserDetailsServer.stop()
        }
        // The device-service account of the FDI record's organization is the SDK's user.
        assertEquals("org-2101023", Session.getInstance(app).user?.orgId)
        // UserData.getInstance is nullable; after the preload it must be set.
        assertTrue(UserData.getInstance() != null)
    }

    /** What a list shows: a heading's text, or a device's name. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .map { ((it as? TextView) ?: it.findViewById(R.id.adapter_select_peripheral_text)).text.toString() }

    /** The recent-device card's picture once Picasso has drawn it: its middle pixel (the catalogue's blood-pressure red). */
    private fun pictureColour(screen: Activity): Int {
        // Polls up to 100 times, with 50 ms of real time plus a looper idle in each round, because
        // the image is loaded off the main thread. Once the drawable is set, the remaining rounds
        // do nothing.
        val picture = screen.findViewById<ImageView>(R.id.adapter_select_peripheral_type_device_image)
        repeat(100) { if (picture.drawable == null) { Thread.sleep(50); idle() } }
        // The cast fails the test if the drawable is still null or is not a bitmap.
        val bitmap = (picture.drawable as BitmapDrawable).bitmap
        // For a 200×100 bitmap, the pixel read is (100, 50).
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    fun dashboardWithoutADeviceLeadsToTheListAndThenShowsTheChosenOne() {
        PortalSignIn.password(app, "patient", "Portal#2024")
        signInToBelnovel(app, "dashboard-user")
        // Built with a controller rather than open, so the same instance can be paused and resumed
        // later.
        val screen = Robolectric.buildActivity(BelnovelDashboardActivity::class.java, Intent(app, BelnovelDashboardActivity::class.java)).setup()
        idle()
        val dashboard = screen.get()
        // With no device chosen yet, the dashboard shows the fragment tagged NO_DEVICE_FRAGMENT;
        // the !! fails the test if that fragment is absent.
        assertTrue(dashboard.supportFragmentManager.findFragmentByTag(BelnovelDashboardActivity.NO_DEVICE_FRAGMENT)!!.isVisible)
        dashboard.findViewById<View>(R.id.tv_view_compatible_devices).performClick()
        assertEquals(CompatibleDevicesActivity::class.java.name, started()?.component?.className)
        shadowOf(dashboard).clickMenuItem(R.id.menu_main_settings)
        assertEquals(BelnovelSettingsActivity::class.java.name, started()?.component?.className)

        // Adding a device lists the blood pressure monitors, Omron's first; choosing one opens its Bluetooth screen.
        dashboard.findViewById<View>(R.id.btn_add_device).performClick()
        // The add button passes the peripheral type as a serializable extra, and the list screen
        // is opened with that exact Intent.
        val pick = started()!!
        assertEquals(PeripheralType.BLOOD_PRESSURE_MONITOR, pick.getSerializableExtra("peripheral_type"))
        val list = open(SelectPeripheralActivity::class.java, pick)
        val monitors = list.findViewById<RecyclerView>(R.id.activity_select_peripheral_list)
        // Rows mix brand headings and model names in adapter order, so the child at index 1 is the
        // first model under the first heading.
        assertEquals(listOf("Omron", "BP7250", "BP7350", "BP7150", "BP9310T", "A&D Medical", "UA-651BLE"), rows(monitors))
        monitors.getChildAt(1).performClick()
        val pairing = started()!!
        assertEquals(BluetoothActivity::class.java.name, pairing.component?.className)
        val chosen = pairing.getSerializableExtra("peripheral") as BluetoothPeripheral
        assertEquals("BP7250", chosen.model)
        // isPairing must equal requiresPairing. The default passed is its opposite, so a missing
        // extra fails the check.
        assertEquals(chosen.requiresPairing(), pairing.getBooleanExtra("isPairing", !chosen.requiresPairing()))
        assertTrue(list.isFinishing)
        // A refresh of the shown list shows the new one.
        (monitors.adapter as PeripheralAdapter).setPeripherals(BluetoothPeripheral.getSupportedPeripherals().filter { it.model == "UA-651BLE" })
        // Lets the RecyclerView lay out the new rows before childCount reads them.
        idle()
        assertEquals(listOf("A&D Medical", "UA-651BLE"), rows(monitors))

        // Back on the dashboard, and on a new one, the chosen device is the recent one; a tap opens its Bluetooth screen.
        screen.pause().resume()
        idle()
        // The second dashboard is opened while listOf is built, before the loop body runs for the
        // first one.
        for (recent in listOf(dashboard, open(BelnovelDashboardActivity::class.java))) {
            assertEquals(chosen.model, recent.findViewById<TextView>(R.id.adapter_select_peripheral_type_device_model).text)
            // 0xFFC62828 does not fit in an Int literal, so it is a Long converted with toInt to
            // the signed colour value that getPixel returns.
            assertEquals(0xFFC62828.toInt(), pictureColour(recent))
            recent.findViewById<View>(R.id.mcv_recent_device).performClick()
            // Each tap's Intent is popped in the same round, so the queue is empty before the next
            // dashboard is tapped.
            assertEquals(chosen.peripheralID, (started()?.getSerializableExtra("peripheral") as BluetoothPeripheral).peripheralID)
        }
        // Past readings are the portal's track-my-health page.
        dashboard.findViewById<View>(R.id.tv_view_past_readings).performClick()
        // Past readings start an Intent carrying the trackmyhealth feature extra.
        assertEquals("trackmyhealth", started()?.getStringExtra(PortalFeatureActivity.EXTRA_FEATURE))
    }

    @Test
    fun compatibleDevicesListTheMonitorsWithShopLinksAndTheHelpDesk() {
        // Opened without signing in first.
        val screen = open(CompatibleDevicesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.compatible_devices_ble_recyclerview)
        // The adapter holds four catalogue entries; only the row laid out as child 0 is read.
        assertEquals(4, list.adapter?.itemCount)
        val first = list.getChildAt(0)
        assertEquals("A&D UA-651BLE BPM", first.findViewById<TextView>(R.id.compatible_device_model).text)
        // Shop entries are numbered labels. Clicking the second one starts ACTION_VIEW on its
        // product URL, which is checked only by prefix.
        assertEquals("2. Amazon", first.findViewById<TextView>(R.id.online_available_device_second).text)
        first.findViewById<View>(R.id.online_available_device_second).performClick()
        val shop = started()!!
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertTrue(shop.dataString!!.startsWith("https://www.amazon.com/Medical-Pressure-Monitor-Bluetooth-UA-651BLE/"))

        // The description's "Help Desk" words open the in-app contact page in the app's language.
        val description = screen.findViewById<TextView>(R.id.compatible_devices_title_description)
        val text = description.text as Spanned
        // single() fails the test unless the description holds exactly one clickable span.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Help Desk", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // The span is clicked directly, with the TextView as the widget, as the text view's link
        // handling would do.
        link.onClick(description)
        val help = started()!!
        assertEquals(WebViewActivity::class.java.name, help.component?.className)
        // The contact URL carries the app's language (en here) as a query parameter, and the page
        // is asked to show the version number.
        assertEquals("https://www.obvalix.example/contact-us/inside?lang=en", help.getStringExtra("url"))
        assertTrue(help.getBooleanExtra("show_version_number", false))
    }

    @Test
    fun settingsKeepTheChosenUnitsAndTurnPassiveBluetoothOnOnlyWithItsPermissions() {
        // Signs in to the device service first, because the saved unit choices are checked per
        // user further down.
        signInToBelnovel(app, "settings-user")
        val settings = open(BelnovelSettingsActivity::class.java)
        val units = listOf(R.id.settings_glucose_unit, R.id.settings_temperature_unit, R.id.settings_weight_unit)
        // The defaults are the first spinner entries. setSelection(1) picks the second entry on
        // each spinner, and a new settings screen must read those choices back.
        assertEquals(listOf("mg/dL", "°C", "kg"), units.map { settings.findViewById<Spinner>(it).selectedItem })
        units.forEach { settings.findViewById<Spinner>(it).setSelection(1) }
        // Lets the selection listeners run so the choices are saved before a second screen is
        // opened.
        idle()
        assertEquals(listOf("mmol/L", "°F", "lbs"),
            open(BelnovelSettingsActivity::class.java).let { again -> units.map { again.findViewById<Spinner>(it).selectedItem } })
        // Readings show in the chosen unit; another account starts from the defaults, and the first keeps its choices.
        val reading = Diabetes(null).apply { setBloodGlucoseWithUnit(BigDecimal(90), com.belnovel.mobile.record.Unit.Glucose.MGDL) }
        // With glucose now in mmol/L, 90 mg/dL shows as 5.0 mmol/L, using the standard factor of
        // about 18 (90 / 18 = 5.0) and one decimal.
        assertEquals("5.0 mmol/L", RecordFormatter(app).formatResult(peripheral(9, "GlucoseMeter", "Acme", "G1"), reading).toString())
        // Another user sees the mg/dL default, and signing back in restores mmol/L, so one user's
        // choice does not overwrite another's.
        signInToBelnovel(app, "settings-other")
        assertEquals("mg/dL", open(BelnovelSettingsActivity::class.java).findViewById<Spinner>(units[0]).selectedItem)
        signInToBelnovel(app, "settings-user")
        assertEquals("mmol/L", open(BelnovelSettingsActivity::class.java).findViewById<Spinner>(units[0]).selectedItem)

        // Turned on, the switch asks for Bluetooth scan and connect; dismissed or refused, it goes
        // back off.
        val toggle = settings.findViewById<SwitchCompat>(R.id.settings_ble_switch)
        // The first request is answered with empty arrays, as when the system dialog is dismissed;
        // the switch goes back off and the preference stays false.
        toggle.performClick()
        val dismissed = shadowOf(settings).lastRequestedPermission
        settings.onRequestPermissionsResult(dismissed.requestCode, emptyArray(), IntArray(0))
        idle()
        assertFalse(toggle.isChecked)
        assertFalse(UserData.getInstance()!!.backgroundBluetoothPreference)
        toggle.performClick()
        val asked = shadowOf(settings).lastRequestedPermission
        // The request asks for scan, then connect, in that order.
        assertEquals(listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"), asked.requestedPermissions.toList())
        // Explicit denials also leave the switch off and the preference false.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        idle()
        assertFalse(toggle.isChecked)
        assertFalse(UserData.getInstance()!!.backgroundBluetoothPreference)

        // With both permissions already granted, the click turns the preference on directly, with
        // no permission result delivered; a new settings screen then shows the switch on.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        toggle.performClick()
        assertTrue(UserData.getInstance()!!.backgroundBluetoothPreference)
        assertTrue(open(BelnovelSettingsActivity::class.java).findViewById<SwitchCompat>(R.id.settings_ble_switch).isChecked)
        // Turning the switch off needs no permissions and clears the preference.
        toggle.performClick()
        assertFalse(UserData.getInstance()!!.backgroundBluetoothPreference)
    }
}
