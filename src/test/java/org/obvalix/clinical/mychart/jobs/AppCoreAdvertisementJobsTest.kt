package org.obvalix.clinical.mychart.jobs

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.services.LaunchTracker
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper
import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity
import org.obvalix.clinical.mychart.standin.RemoteConfigServer
import org.obvalix.clinical.mychart.standin.WebsiteServer
import org.obvalix.clinical.mychart.openActivity
import org.obvalix.clinical.mychart.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The pre-login advertisement through the launcher, with the real Application, remote config's
 * fetch from its stand-in and the image from the website stand-in: a start caches the campaign's
 * image, a later start shows it until the user taps through to MyChart.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppCoreAdvertisementJobsTest {

    @Test
    fun laterStartShowsTheCachedAdvertisementUntilTappedThroughToMyChart() {
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        LaunchTracker(app).setAppLaunched()
        RemoteConfigServer.start()
        WebsiteServer.start()
        try {
            // Past the 3 s splash timer before the fetch ends: on to MyChart, while the image is cached.
            openActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
            looper.idleFor(Duration.ofSeconds(4))
            assertEquals(MyChartActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            waitFor { AdvertisementImageCacheHelper.getCachedImagePath(app).ifEmpty { null } }
        } finally {
            WebsiteServer.stop()
            RemoteConfigServer.stop()
        }

        openActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(AdvertisementActivity::class.java.name, shown.component?.className)
        val activity = Robolectric.buildActivity(AdvertisementActivity::class.java, shown).setup().get()
        val image = activity.findViewById<ImageView>(R.id.advertisement_image)
        waitFor { image.drawable }
        // Shown: the image is set and nothing has moved on.
        assertNotNull(image.drawable)
        assertNull(shadowOf(app).nextStartedActivity)

        activity.findViewById<android.view.View>(R.id.skip).performClick()
        assertEquals(MyChartActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
