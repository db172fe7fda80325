package org.obvalix.clinical.mychart.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import java.io.File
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The pre-login advertisement as the splash starts it (campaign and cached image in its extras),
 * with the real Application: the cached image is shown until the user taps through to MyChart.
 * Remote config serves no advertisement offline (its fetch fails and its defaults hold an inactive
 * one), so the splash's side of the job, skipping to MyChart, is the start test's plain launch.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppCoreAdvertisementJobsTest {

    @Test
    fun cachedAdvertisementIsShownUntilTappedThroughToMyChart() {
        val app = RuntimeEnvironment.getApplication()
        val image = File(app.cacheDir, "advertisement.png")
        image.outputStream().use {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, AdvertisementActivity::class.java)
            .putExtra(AdvertisementActivity.CAMPAIGN_ID_EXTRA, "spring")
            .putExtra(AdvertisementActivity.CACHE_FILE_PATH_EXTRA, image.path)
        val activity = Robolectric.buildActivity(AdvertisementActivity::class.java, intent).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }

        // Shown: the image is set and nothing has moved on.
        assertNotNull(activity.findViewById<ImageView>(R.id.advertisement_image).drawable)
        assertNull(shadowOf(app).nextStartedActivity)

        activity.findViewById<android.view.View>(R.id.skip).performClick()
        assertEquals(MyChartActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
