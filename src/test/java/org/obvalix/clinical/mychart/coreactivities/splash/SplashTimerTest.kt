/*
 * Checks SplashTimer against a stub presenter that only counts presentMyChart calls: a started
 * timer fires once when the main looper advances, and a stopped one reports not running and never
 * fires. Each test builds its own timer and presenter, so no state carries between them.
 */
package org.obvalix.clinical.mychart.coreactivities.splash

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashTimerTest {

    /**
     * Every member except presentMyChart does nothing, and isDisclaimerNotAccepted answers false.
     */
    private class CountingPresenter : SplashContracts.Presenter {
        var myChartPresented = 0
        override lateinit var view: SplashContracts.View
        override fun presentMyChart() { myChartPresented++ }
        override fun presentNextPage(uri: Uri?, action: String?) {}
        override fun onShortcutAction(data: Uri) {}
        override fun onActivityDestroyed() {}
        override fun checkForNewPreloginAdvertisement() {}
        override fun isDisclaimerNotAccepted() = false
        override fun presentDisclaimer(uri: Uri?) {}
        override fun presentAdvertisement(campaignId: String, cacheFilePath: String) {}
    }

    @Test
    fun timeoutPresentsMyChartOnceAndStopsRunning() {
        val presenter = CountingPresenter()
        val timer = SplashTimer(presenter)
        timer.startTimer()
        // Three seconds of looper time reach the timer's deadline, and exactly one call is
        // expected, not zero or two.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1, presenter.myChartPresented)
        assertFalse(timer.isRunning)
    }

    @Test
    fun stoppedTimerNoLongerCountsAsRunningAndNeverFires() {
        val presenter = CountingPresenter()
        val timer = SplashTimer(presenter)
        timer.startTimer()
        timer.stopTimer()
        // A late advertisement callback checks isRunning; it must see the timer as stopped.
        assertFalse(timer.isRunning)
        // Idling five seconds, past where the timer would have fired, shows that stopTimer removed
        // the pending callback.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(0, presenter.myChartPresented)
    }
}
