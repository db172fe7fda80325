/*
 * Implements activity lifecycle callbacks that keep ActivityStackHelper's stack in step with
 * activity creation and destruction and lock each created activity to portrait. When a
 * NotificationActivity is created from a push notification, the tickler type in its intent is
 * mapped to a campaign and sent to segmentService as an app-launch state, together with the
 * push-notification traffic channel.
 */
package org.obvalix.clinical.mychart.coreactivities.activitylifecycle

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import epic.mychart.android.library.pushnotifications.NotificationActivity
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.utils.PushNotificationUtil

class MyChartActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {

    /**
     * Typed as the contract interface, so any ServicesContracts.Segment implementation can be
     * assigned to this mutable property.
     */
    var segmentService = Segment() as ServicesContracts.Segment

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each activity is added here and removed in onActivityDestroyed, so the helper's stack
        // follows activities between creation and destruction.
        ActivityStackHelper.addActivityToStack(activity)

        // Lock every activity to portrait
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Only NotificationActivity has a branch; every other activity type skips tracking.
        when(activity) {
            is NotificationActivity -> {
                trackPushNotificationLaunch(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackHelper.removeActivityFromStack(activity)
    }

    private fun trackPushNotificationLaunch(activity: Activity) {

        // Push notification launches carry their source in the intent extras
        var fromExtra: String? = null
        // If the intent or its extras are null, fromExtra stays null; a missing key gives ""; in
        // both cases nothing is tracked.
        activity.intent?.apply {
            fromExtra = extras?.getString("epic.mychart.android.library.device.notificationactivity#from", "")
        }

        if (fromExtra == "PushNotifications") {

            // -1 is used when the extra is absent; it is sent as "-1" and mapped like any other
            // value.
            val ticklerType = activity.intent.getIntExtra("epic.mychart.android.library.utilities.NotificationUtil#ticklertype", -1)

            // The map carries three entries: the raw tickler type as a string, the campaign value
            // derived from it, and the push-notification traffic channel.
            segmentService.trackState(Segment.StateTag.URI_APP_LAUNCH.tag, mutableMapOf<String,String> (
                Segment.SegmentContext.TICKLER_TYPE.tag to ticklerType.toString(),
                Segment.SegmentContext.EXTERNAL_CAMPAIGN_CODE.tag to getTrafficCampaignFromTicklerType(ticklerType).value,
                Segment.SegmentContext.TRAFFIC_CHANNEL.tag to Segment.TrafficChannel.PUSH_NOTIFICATION.value )
            )

        }
    }

    private fun getTrafficCampaignFromTicklerType(tickerType: Int): Segment.PushNotificationTrafficCampaign {
        // Each branch compares the argument with a TickerType's value, and the first match wins.
        // For example, NEW_BILLING_LETTER maps to NEW_BILLING_STATEMENT and
        // NEW_AFTER_VISIT_SUMMARY maps to NEW_AVS, while any unlisted value maps to UNKNOWN.
        return when (tickerType) {
            PushNotificationUtil.TickerType.NEW_MESSAGE.value -> Segment.PushNotificationTrafficCampaign.NEW_MESSAGE
            PushNotificationUtil.TickerType.NEW_TEST_RESULT.value -> Segment.PushNotificationTrafficCampaign.NEW_TEST_RESULT
            PushNotificationUtil.TickerType.NEW_BILLING_LETTER.value -> Segment.PushNotificationTrafficCampaign.NEW_BILLING_STATEMENT
            PushNotificationUtil.TickerType.NEW_LETTER.value -> Segment.PushNotificationTrafficCampaign.NEW_LETTER
            PushNotificationUtil.TickerType.QUESTIONNAIRE_AVAILABLE.value -> Segment.PushNotificationTrafficCampaign.NEW_QUESTIONNAIRE
            PushNotificationUtil.TickerType.PRESCRIPTION_READY.value -> Segment.PushNotificationTrafficCampaign.NEW_PRESCRIPTION
            PushNotificationUtil.TickerType.QUESTIONNAIRE_SERIES_DUE_SOON.value -> Segment.PushNotificationTrafficCampaign.NEW_QUESTIONNAIRE_DUE_SOON
            PushNotificationUtil.TickerType.NEW_AFTER_VISIT_SUMMARY.value -> Segment.PushNotificationTrafficCampaign.NEW_AVS
            PushNotificationUtil.TickerType.PASSWORD_CHANGED.value -> Segment.PushNotificationTrafficCampaign.PASSWORD_CHANGED
            PushNotificationUtil.TickerType.NEW_MEDICAL_RECORD_DOCUMENT.value -> Segment.PushNotificationTrafficCampaign.NEW_MEDICAL_RECORD
            PushNotificationUtil.TickerType.NEW_AUTO_WAIT_LIST_OFFER.value -> Segment.PushNotificationTrafficCampaign.NEW_AUTO_WAIT_LIST
            else -> Segment.PushNotificationTrafficCampaign.UNKNOWN
        }
    }
}
