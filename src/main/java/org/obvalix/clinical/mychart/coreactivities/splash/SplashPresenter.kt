package org.obvalix.clinical.mychart.coreactivities.splash

import android.net.Uri
import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.PreLoginAdvertisementCompletionHandler
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

/**
 * Presenter for handling which advertisements, or which disclaimers the activity should show to the user.
 *
 */
class SplashPresenter @Inject constructor(
    private val preLoginAdvertisementService: ServicesContracts.PreLoginAdvertisement,
    private val splashRouter: SplashContracts.Router,
    private val authenticator: ServicesContracts.Authenticator,
    private val splashInteractor: SplashContracts.Interactor,
    private val userHelper: ServicesContracts.LaunchTracker
) : SplashContracts.Presenter, PreLoginAdvertisementCompletionHandler {

    companion object {
        /**
         * Compared literally with the intent action:
         * "org.obvalix.clinical.mychart.actions.SHORTCUT".
         */
        private const val SHORTCUT_ACTION =
            "org.obvalix.clinical.mychart" + ".actions.SHORTCUT"
    }

    override lateinit var view: SplashContracts.View
    /**
     * Every advertisement callback checks this timer's isRunning. Results that arrive after it
     * stops are ignored.
     */
    var splashTimer: SplashTimer = SplashTimer(this)

    override fun checkForNewPreloginAdvertisement() {
        // The first launch is marked before routing, so only later launches reach the
        // advertisement check.
        if (userHelper.isFirstAppLaunch()) {
            userHelper.setAppLaunched()
            // Instead of presenting pre-login advertisement, present activity to handle app-intercept uri.
            splashRouter.presentUriInterceptActivity(view.activity, view.activity.intent.data)
        } else {
            // Register first so the check's callbacks reach this presenter. Start the timer before
            // the check so a fast result still sees it running.
            preLoginAdvertisementService.register(this)
            splashTimer.startTimer()
            preLoginAdvertisementService.checkForNewPreLoginAdvertisement()
        }
    }

    override fun presentMyChart() {
        splashRouter.presentMyChartActivity(view.activity)
    }

    override fun onActivityDestroyed() {
        if (splashTimer.isRunning) splashTimer.stopTimer()
        preLoginAdvertisementService.unregister()
    }

    override fun onShortcutAction(data: Uri) {
        trackShortcutLaunch(data) //Tracks the fact that this came from a shortcut.
        splashRouter.presentActivityWithParentIntentForUri(data, view.activity)
    }

    override fun isDisclaimerNotAccepted(): Boolean {
        return splashInteractor.isDisclaimerNotAccepted()
    }

    override fun presentDisclaimer(uri: Uri?) {
        splashInteractor.trackAppLaunchUri(uri)
        splashRouter.presentDisclaimerActivity(view.activity)
    }

    override fun presentNextPage(uri: Uri?, action: String?) {
        // A shortcut action with a null uri falls through to the normal advertisement flow.
        if (action == SHORTCUT_ACTION && uri != null) {
            onShortcutAction(uri) //Will track a shortcut campaign.
        } else {
            checkForNewPreloginAdvertisement()
        }
    }

    /**
     * Tracks the shortcut launch event to segment. If we can find a campaign, we'll track that along with it.
     *
     * @param data Uri obtained from app shortcut launch.
     */
    private fun trackShortcutLaunch(data: Uri) {
        // For example {traffic channel tag: app shortcut value}, plus the external campaign code
        // when the URI yields one.
        val segmentData: MutableMap<String, String> = HashMap()
        segmentData[Segment.SegmentContext.TRAFFIC_CHANNEL.tag] = Segment.TrafficChannel.APP_SHORTCUT.value
        splashInteractor.getShortcutCampaign(data)?.let {
            segmentData[Segment.SegmentContext.EXTERNAL_CAMPAIGN_CODE.tag] = it
        }
        splashInteractor.trackStateFor(Segment.StateTag.URI_APP_LAUNCH.tag, segmentData)
    }

    override fun presentAdvertisement(campaignId: String, cacheFilePath: String) {
        // Signed-in users skip the advertisement. The campaign is recorded as recently shown only
        // when it is actually presented.
        if (authenticator.isNotAuthenticated()) {
            splashRouter.presentAdvertisementActivity(view.activity, campaignId, cacheFilePath)
            preLoginAdvertisementService.updateAndTrackRecentlyShownCampaignKey(campaignId)
        } else {
            presentMyChart()
        }
    }

    /**
     * A hook for letting the view know when the advertisement is ready. If the splash timer is still running,
     * it cancels the timer and presents the advertisement.
     */
    override fun advertisementReady(campaignId: String, cacheFilePath: String) {
        // If the timer has already stopped, the ready advertisement is not shown.
        if (splashTimer.isRunning) {
            splashTimer.stopTimer()
            presentAdvertisement(campaignId, cacheFilePath)
        }
    }

    override fun advertisementFailed() {
        cancelTimerAndPresentMyChart()
    }

    override fun newAdvertisementNotFound() {
        cancelTimerAndPresentMyChart()
    }

    /**
     * Does nothing once the timer has stopped.
     */
    private fun cancelTimerAndPresentMyChart() {
        if (splashTimer.isRunning) {
            splashTimer.stopTimer()
            //If the timer is still running, then we need to cancel the timer and go to present MyChart
            presentMyChart()
        }
    }
}
