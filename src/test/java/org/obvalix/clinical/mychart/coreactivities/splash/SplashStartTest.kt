package org.obvalix.clinical.mychart.coreactivities.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity
import org.obvalix.clinical.mychart.openActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start through the manifest's Application and the Dagger graph: where each launch lands. Run
 * as the start command runs (native graphics), which also keeps the started app's singletons in a
 * sandbox of their own.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashStartTest {

    private fun launch(intent: Intent): Intent? {
        val app = RuntimeEnvironment.getApplication()
        openActivity(SplashActivity::class.java, intent.setClass(app, SplashActivity::class.java))
        // Past the 3 s splash timer; offline, no advertisement is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstShortcutAndPlainLaunchesLandWhereThePresenterSendsThem() {
        val link = Uri.parse("https://links.example/x")
        val first = launch(Intent(Intent.ACTION_VIEW, link))
        assertEquals(UriInterceptActivity::class.java.name, first?.component?.className)
        assertEquals(link, first?.data)

        val shortcut = launch(Intent("org.obvalix.clinical.mychart.actions.SHORTCUT", Uri.parse("nyulangone://app/login/authenticate")))
        assertEquals(LoginMainActivity::class.java.name, shortcut?.component?.className)

        val plain = launch(Intent(Intent.ACTION_MAIN))
        assertEquals(MyChartActivity::class.java.name, plain?.component?.className)
    }
}
