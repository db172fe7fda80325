package org.obvalix.clinical.mychart.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnovel.mobile.Session
import com.belnovel.standin.UserDetailsServer
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.standin.PortalSignIn
import epic.mychart.android.library.standin.PortalStub
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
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
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen the intent names and lets its posts and background calls (up to 10 s) run until it starts another. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T {
        val activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null) return activity
            Thread.sleep(50)
        }
        return activity
    }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun preloadSignsThePatientInToTheDeviceServiceAndOpensTheDashboard() {
        // Signed out of the portal: no FDI link, the screen tells the user and closes.
        val signedOut = open(BelnovelPreloadActivity::class.java)
        assertTrue(signedOut.isFinishing)
        assertEquals(app.getString(R.string.belnovel_preload_error), ShadowToast.getTextOfLatestToast())
        assertEquals(null, started())

        val port = UserDetailsServer.start(0)
        try {
            PortalStub.setBaseUrl("http://127.0.0.1:$port/mychart/")
            assertEquals(WPAPILoginResult.SUCCESS, PortalSignIn.password(app, "patient", "Portal#2024"))
            val preload = open(BelnovelPreloadActivity::class.java)
            assertEquals(BelnovelDashboardActivity::class.java.name, started()?.component?.className)
            assertTrue(preload.isFinishing)
        } finally {
            UserDetailsServer.stop()
        }
        // The device-service account of the FDI record's organization is the SDK's user.
        assertEquals("org-2101023", Session.getInstance(app).user?.orgId)
        assertTrue(UserData.getInstance() != null)
    }
}
