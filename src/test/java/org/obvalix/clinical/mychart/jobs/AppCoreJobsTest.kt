package org.obvalix.clinical.mychart.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.pushnotifications.NotificationActivity
import epic.mychart.android.library.standin.PortalFeatureActivity
import epic.mychart.android.library.standin.PortalSignIn
import epic.mychart.android.library.standin.PortalStub
import io.branch.referral.Branch
import java.time.Duration
import java.util.Collections
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.openActivity
import org.obvalix.clinical.mychart.waitFor
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper
import org.obvalix.clinical.mychart.coreactivities.services.DisclaimerTracker
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.LaunchTracker
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity
import org.obvalix.clinical.mychart.standin.RemoteConfigServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs of the app's core through the real Application and Dagger graph, a returning user who has
 * accepted the disclaimer: sign-in (password, passcode, biometric), the login screen's links, the
 * guest area, incoming links, MyChart routes, the portal SDK's link interception, launch analytics and
 * the idle sign-out. Activities are opened by the intents the app starts.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppCoreJobsTest {

    /**
     * This is a getter, not a stored value, so each use asks Robolectric for the Application at
     * that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The launch and disclaimer flags are set here so that every test takes the returning-user
     * path rather than the first-run screens.
     */
    @Before
    fun returningUserSignedOut() {
        // A new process: the portal stand-in's session and the app's process-wide trackers start empty.
        PortalStub.reset()
        PortalStub.load(app)
        InterceptUriTracker.resetLaunchUri()
        // The stack lives in a static, so without this clear it would still hold the activities
        // opened by an earlier test.
        ActivityStackHelper.activityStack.clear()
        LaunchTracker(app).setAppLaunched()
        DisclaimerTracker(app).setDisclaimerAccepted()
    }

    /**
     * Opens the activity an intent names (by its component or the manifest's filters); as on
     * Android, one that finishes in onCreate is not started.
     */
    private fun open(intent: Intent): Activity {
        // Intents already queued are thrown away first, so a later `nextStarted` sees only what
        // opening this activity, or acting on it, starts.
        drain()
        // An explicit component wins. Otherwise the package manager matches an implicit intent,
        // such as a VIEW link, against the manifest's filters, and `!!` fails the test when
        // nothing matches.
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        // The copy keeps the caller's action, data and extras and pins the resolved class on them,
        // so the caller's intent is left unchanged.
        return openActivity(cls, Intent(intent).setClassName(app.packageName, name))
    }

    /**
     * Pops queued started intents until the shadow returns null. The count itself is unused; only
     * the emptied queue matters.
     */
    private fun drain() = generateSequence { shadowOf(app).nextStartedActivity }.count()

    /**
     * The activity the app starts next, waiting up to 10 s of app time (timers, Branch's session);
     * of a parent and child started together, the child, which is on top.
     */
    private fun nextStarted(): Intent? {
        // 100 rounds of 100 ms add up to the 10 s of app time. For example, a 3 s timer fires in
        // the 30th round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Robolectric hands the started activities back last first.
            shadowOf(app).nextStartedActivity?.let { drain(); return it }
            // A few milliseconds of real time let background threads post their results to the
            // main looper before the next round idles it.
            Thread.sleep(5)
        }
        return null
    }

    /**
     * Null-safe on the receiver, so a missing start gives null and the caller's equality assert
     * fails cleanly instead of throwing.
     */
    private fun Intent?.feature() = this?.getStringExtra(PortalFeatureActivity.EXTRA_FEATURE)

    /**
     * Leaves no result of its own: callers read the outcome through `nextStarted` or the dialogs
     * that are shown.
     */
    private fun signIn(login: Activity, username: String, password: String) {
        login.findViewById<EditText>(R.id.et_username).setText(username)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<Button>(R.id.btn_login).performClick()
    }

    @Test
    fun signInWithEmptyFieldWrongPasswordAndRightPassword() {
        val login = open(Intent(app, LoginMainActivity::class.java))

        // The check is that no dialog is showing, rather than that no dialog exists, because the
        // shadow's list can still hold dismissed dialogs.
        signIn(login, "patient", "")
        assertNull(nextStarted())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        signIn(login, "patient", "wrong")
        assertNull(nextStarted())
        val error = ShadowDialog.getLatestDialog()
        assertTrue(error.isShowing)
        // The expected text comes from the portal SDK's own result enum, not a literal, so the
        // assert follows whatever message the app takes from it.
        assertEquals(WPAPILoginResult.INVALID_CREDENTIALS.getErrorMessage(app, null),
            error.findViewById<TextView>(android.R.id.message).text.toString())
        // The failed attempt empties the password field, and the next `signIn` sets it again.
        assertEquals("", login.findViewById<EditText>(R.id.et_password).text.toString())

        signIn(login, "patient", "Portal#2024")
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())
    }

    /** The login banners on screen (remote config's, once its fetch ends): each one's Compose tree. */
    private fun banners(login: Activity): List<SemanticsNode> {
        // The adapter is set only once remote config's fetch ends. Idling afterwards lets the list
        // lay out its rows.
        val list = login.findViewById<RecyclerView>(R.id.rv_banner)
        waitFor { list.adapter }
        shadowOf(Looper.getMainLooper()).idle()
        // `childCount` counts only the rows laid out on screen, not every adapter item. In the
        // banner test the adapter holds 2 items while one row is on screen.
        return (0 until list.childCount).map { i ->
            val compose = list.getChildAt(i).findViewById<ComposeView>(R.id.compose_banner)
            (compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        }
    }

    /**
     * Lists the node followed by all its descendants, depth first, so `title` and `tap` search the
     * whole banner.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Takes the first text found in that depth-first order, and the first string of it.
     */
    private fun SemanticsNode.title() = all().firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.first()?.text }

    /** Taps the banner, or its close icon (the clickable with a description). */
    private fun SemanticsNode.tap(close: Boolean = false) = all().first {
        // With close=false this picks the first clickable without a content description, the
        // banner body; with close=true it picks the described close icon. Its action is then
        // called directly, without dispatching a touch.
        SemanticsActions.OnClick in it.config && (SemanticsProperties.ContentDescription in it.config) == close
    }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun loginBannersOpenTheirLinksAndAClosedOneStaysClosed() {
        RemoteConfigServer.start()
        try {
            val login = open(Intent(app, LoginMainActivity::class.java))
            // `single` holds because only one of the adapter's two banners is laid out.
            val web = banners(login).single()
            assertEquals(2, login.findViewById<RecyclerView>(R.id.rv_banner).adapter!!.itemCount)
            assertEquals("Saturday clinics", web.title())
            web.tap()
            val page = nextStarted()!!
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals("https://www.obvalix.example/saturday-clinics", page.getStringExtra("url"))

            // Closing the link banner brings the SMS banner into the single laid-out row.
            web.tap(close = true)
            val sms = banners(login).single()
            sms.tap()
            // Action and data are compared as a pair, so one assert covers both.
            assertEquals(Intent.ACTION_VIEW to "sms:55501?body=START", nextStarted()!!.let { it.action to it.dataString })

            // The next start fetches again: the closed banner stays closed.
            assertEquals(listOf(sms.title()), banners(open(Intent(app, LoginMainActivity::class.java))).map { it.title() })
        } finally {
            RemoteConfigServer.stop()
        }
    }

    @Test
    fun passcodeSignInAfterAShortAndAWrongPasscodeAndBiometricSignInFromTheFingerprintIcon() {
        // Enrolled for a passcode, the login screen asks for it at once.
        PortalSignIn.enroll(app, "patient", "1234", false)
        // With a passcode enrolled, the dialog is already showing once the activity opens, so the
        // latest alert dialog is the passcode prompt.
        open(Intent(app, LoginMainActivity::class.java))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        fun submit(passcode: String) {
            (shadowOf(dialog).view as EditText).setText(passcode)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Three digits against the four enrolled: only a validation toast appears, and the test
        // expects no sign-in.
        submit("123")
        assertEquals(app.getString(R.string.passcode_validation_error_message), ShadowToast.getTextOfLatestToast())
        // A wrong passcode of the right length shows an error dialog and starts nothing.
        submit("9999")
        assertNull(nextStarted())
        assertEquals(app.getString(R.string.login_passcode_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        submit("1234")
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())

        // Enrolled for biometrics: the prompt at once is cancelled, a match from the icon signs in.
        PortalStub.setCurrent(null)
        PortalSignIn.enroll(app, "patient", null, true)
        // Each outcome is set before the event that triggers a prompt: CANCEL before opening, for
        // the automatic prompt, and MATCH before the fingerprint icon is clicked.
        PortalSignIn.setBiometricOutcome(app, PortalSignIn.BiometricOutcome.CANCEL)
        val login = open(Intent(app, LoginMainActivity::class.java))
        assertNull(nextStarted())
        PortalSignIn.setBiometricOutcome(app, PortalSignIn.BiometricOutcome.MATCH)
        login.findViewById<View>(R.id.iv_touch_id).performClick()
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())
    }

    @Test
    fun loginScreenLinksOpenTheirPagesInTheAppsLanguage() {
        val login = open(Intent(app, LoginMainActivity::class.java))
        fun tap(id: Int): Intent {
            login.findViewById<View>(id).performClick()
            return nextStarted()!!
        }
        // Asserts the in-app web view first, then parses its url extra so query parameters can be
        // read by name.
        fun page(id: Int): Uri = tap(id).let {
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
            Uri.parse(it.getStringExtra("url"))
        }
        // The lang value follows the app's language, which is English in this host.
        assertEquals("https://www.obvalix.example/contact-us?lang=en", page(R.id.tv_help).toString())
        assertEquals(OurPoliciesActivity::class.java.name, tap(R.id.tv_policies).component?.className)
        assertEquals("https://activation.sampleclinic.example/recover?lang=en&iid=int_nyulh_app_launch_account_recovery",
            page(R.id.tv_forgot_username_or_password).toString())
        val signUp = page(R.id.tv_create_mychart_account)
        // Only the part before the query is compared, and the parameters are then checked by name,
        // so their order in the url does not matter.
        assertEquals("https://mychart.obvalix.example/mychart/signup", signUp.toString().substringBefore('?'))
        assertEquals(listOf("acme_care_app", "ocp_nyu_langone_health_app_global_launch", "en"),
            listOf("experience", "iid", "lang").map { signUp.getQueryParameter(it) })
        // The guest tab's create-account card.
        login.findViewById<TabLayout>(R.id.tl_login).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ocp_acme_care_app_launch_guest_tab", "en"),
            page(R.id.btn_create_account).let { uri -> listOf("iid", "lang").map { uri.getQueryParameter(it) } })
    }

    @Test
    fun guestMenuEntriesOpenTheirPages() {
        val login = open(Intent(app, LoginMainActivity::class.java))
        login.findViewById<TabLayout>(R.id.tl_login).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = login.findViewById<RecyclerView>(R.id.rv_guest_menu)
        // Each entry of this typed array is the id of a string array that describes one menu row.
        val entries = app.resources.obtainTypedArray(R.array.guest_menu)
        assertEquals(entries.length(), menu.adapter!!.itemCount)
        for (i in 0 until entries.length()) {
            // In each row's array, index 3 is the name shown on the row and index 2 is the address
            // it opens, without its query.
            val entry = app.resources.getStringArray(entries.getResourceId(i, 0))
            // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so
            // each row is scrolled into view and the looper idled first.
            menu.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val row = menu.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(entry[3], row.findViewById<TextView>(R.id.tv_guest_menu_name).text.toString())
            row.performClick()
            val page = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals(entry[2], page.data.toString().substringBefore('?'))
            // Every entry must carry the same cid parameter, whatever its address.
            assertEquals("ocp_example_clinic_app_launch_guest_tab", page.data!!.getQueryParameter("cid"))
        }
        // The typed array is recycled only after the loop, because `getResourceId` reads from it
        // on each pass.
        entries.recycle()
    }

    /** Branch keeps its session in statics, which the host keeps between tests: start it anew. */
    private fun restartBranch() {
        // Reflection reaches Branch's non-public static `shutDown`, invoked with a null receiver,
        // to drop the session. The Application's branch service then starts Branch again on the
        // same app.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        (app as OBVALIXApplication).branchService.init(app)
    }

    @Test
    fun portalLinkSignsInFirstThenBranchLinkOpensItsScreen() {
        restartBranch()

        // A portal link to test results while signed out: sign-in first, then the link's screen.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.medcenter.example/testresults")))
        val loginIntent = nextStarted()!!
        assertEquals(LoginMainActivity::class.java.name, loginIntent.component?.className)
        // The login is opened from the intent the app started, not a fresh one, so its extras
        // reach the login screen.
        signIn(open(loginIntent), "patient", "Portal#2024")
        assertEquals("testresults", nextStarted().feature())

        // Signed in, a Branch link (Branch's session fails offline; the app routes the link itself).
        open(Intent(Intent.ACTION_VIEW, Uri.parse("https://obvalix.app.link/redirect/mychart/billing")))
        assertEquals("billingsummary", nextStarted().feature())
    }

    @Test
    fun myChartRoutesAndPortalLinkInterception() {
        val login = open(Intent(app, LoginMainActivity::class.java))
        signIn(login, "patient", "Portal#2024")
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())
        // Already signed in, MyChart goes straight to the portal's home page.
        open(Intent(app, MyChartActivity::class.java))
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())

        // Opens the interceptor as if after login and returns the portal feature it leads to.
        fun route(uri: String) = open(Intent(app, UriInterceptActivity::class.java).setData(Uri.parse(uri))
            .putExtra(UriInterceptActivity.IS_POST_LOGIN, true)).let { nextStarted().feature() }
        assertEquals("medications", route("nyulangone://app/mychart/meds"))
        assertEquals("visitdetails", route("nyulangone://app/mychart/appointments/42"))
        assertEquals(PortalFeatureActivity.HOMEPAGE, route("nyulangone://app/mychart/springboard"))

        // Links clicked in the portal SDK's screens: the app's interceptor opens its own screens.
        val portal = open(Intent(app, MyChartActivity::class.java))
        // Discards the home page start from opening MyChart, so the next intent is the
        // interceptor's.
        drain()
        // The SDK's deep link manager is handed the link as if it had been clicked inside a portal
        // screen.
        WPAPIDeepLinkManager.execute(portal, "epichttp://pefltdtl?id=7")
        val rpm = nextStarted()!!
        assertEquals(RPMOnBoardingActivity::class.java.name, rpm.component?.className)
        // Reads the single extra whatever its key, and checks that it carries the link unchanged.
        assertEquals("epichttp://pefltdtl?id=7", rpm.extras!!.getString(rpm.extras!!.keySet().first()))
        WPAPIDeepLinkManager.execute(portal, "epichttp://fdiredirect?androidid=WP-radiology")
        val fdi = nextStarted()!!
        assertEquals(FDIWebViewActivity::class.java.name, fdi.component?.className)
        assertEquals("nyulangone://app/webview/fdi/100052", fdi.getStringExtra("url"))
        WPAPIDeepLinkManager.execute(portal, "epichttp://fdiredirect?androidid=" +
            "WP-24elo8JtXebnXs4AOMZiN6LA-3D-3D-24YsOrc2IzeNNYlVkJMgm9dGFgiNEdDZb5A2FiTzV4NBo-3D")
        // This androidid value leads to the app's contact card rather than a web view.
        assertEquals(ContactCardActivity::class.java.name, nextStarted()?.component?.className)
        // Any other link stays with the portal.
        WPAPIDeepLinkManager.execute(portal, "epichttp://messages")
        assertEquals("messages", nextStarted().feature())
    }

    /** The properties of each app:launch screen that the app's Segment client processes, seen by a plugin that only looks. */
    private fun observeLaunches(): MutableList<Map<String, String>> {
        // Reflection reads the private static `analytics` field; `get(null)` works because the
        // field is static.
        val client = Segment::class.java.getDeclaredField("analytics").apply { isAccessible = true }.get(null) as Analytics
        // Synchronized, because the client runs plugins on its own threads while the test thread
        // reads the list.
        val launches = Collections.synchronizedList(mutableListOf<Map<String, String>>())
        client.add(object : Plugin {
            // An After plugin runs once the event has been processed. Returning the event
            // unchanged keeps it a pure observer.
            override val type = Plugin.Type.After
            override lateinit var analytics: Analytics
            override fun execute(event: BaseEvent): BaseEvent {
                if (event is ScreenEvent && event.name == Segment.StateTag.URI_APP_LAUNCH.tag) {
                    // `jsonPrimitive.content` turns each JSON value into its plain string; a
                    // non-primitive value would throw here.
                    launches += event.properties.mapValues { it.value.jsonPrimitive.content }
                }
                return event
            }
        })
        return launches
    }

    @Test
    fun pushShortcutAndLinkLaunchesReportTheirChannelAndCampaign() {
        val launches = observeLaunches()
        // The extras name the launch source and tickler type that NotificationActivity reads.
        fun notification(fromPush: Boolean, ticklerType: Int) = openActivity(NotificationActivity::class.java,
            Intent(app, NotificationActivity::class.java)
                .putExtra("epic.mychart.android.library.device.notificationactivity#from", if (fromPush) "PushNotifications" else "Launcher")
                .putExtra("epic.mychart.android.library.utilities.NotificationUtil#ticklertype", ticklerType))
        notification(fromPush = false, ticklerType = 2)
        notification(fromPush = true, ticklerType = 2)
        // An unrecognised tickler type is reported with campaign code "unknown", as the assert
        // below expects.
        notification(fromPush = true, ticklerType = 999)
        openActivity(SplashActivity::class.java, Intent("org.obvalix.clinical.mychart.actions.SHORTCUT",
            Uri.parse("nyulangone://app/guestflow?ecid=winter_walkin")).setClass(app, SplashActivity::class.java))
        restartBranch()
        open(Intent(Intent.ACTION_VIEW, Uri.parse("nyulangone://app/guestflow?cid=link_camp")))
        // The link waits for Branch's session, which fails offline; the client sends on its own threads.
        waitFor(step = Duration.ofMillis(100)) { launches.takeIf { it.size >= 4 } }
        // Extra real time lets a fifth, unexpected event arrive before the count is checked.
        Thread.sleep(200)

        fun push(type: String, campaign: String) =
            mapOf("tickler_type" to type, "external_campaign_code" to campaign, "traffic_channel" to "push_notification")
        // Compared as sets, because the client's threads do not guarantee arrival order.
        assertEquals(setOf(push("2", "new_test_result"), push("999", "unknown"),
            mapOf("traffic_channel" to "app_shortcut", "external_campaign_code" to "winter_walkin"),
            mapOf("traffic_channel" to "deep_link", "external_campaign_code" to "link_camp")), launches.toSet())
        // The launch that was not from a push sent nothing.
        assertEquals(4, launches.size)
    }

    @Test
    fun aTouchPutsTheIdleSignOutOffAndGoingIdlePastItOpensTheLogin() {
        signIn(open(Intent(app, LoginMainActivity::class.java)), "patient", "Portal#2024")
        assertEquals(PortalFeatureActivity.HOMEPAGE, nextStarted().feature())
        val card = open(Intent(app, ContactCardActivity::class.java))
        val looper = shadowOf(Looper.getMainLooper())
        // The first 600 s pass without a touch.
        looper.idleFor(Duration.ofSeconds(600))
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // 1200 s in total, but only 600 s since the touch, so the sign-out has not fired.
        looper.idleFor(Duration.ofSeconds(600))
        assertNull(shadowOf(app).nextStartedActivity)
        // Past the account list's 900 s since the touch.
        looper.idleFor(Duration.ofSeconds(301))
        assertEquals(LoginMainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
