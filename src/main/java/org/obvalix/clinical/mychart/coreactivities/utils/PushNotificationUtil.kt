package org.obvalix.clinical.mychart.coreactivities.utils

/**
 * Constants for push notifications.
 */
object PushNotificationUtil {

    /**
     * Key for the ticker type push notification payload
     */
    const val TICKLER_TYPE_KEY = "epic.mychart.android.library.utilities.NotificationUtil#ticklertype"

    /**
     * Key to determine where the push notification originated from.
     */
    const val FROM_KEY = "epic.mychart.android.library.device.notificationactivity#from"

    /**
     * From key value for a notification that came from push notifications.
     */
    const val FROM_PUSH_NOTIFICATION = "PushNotifications"

    /**
     * A type of push notification.
     */
    enum class TickerType(val value: Int) {
        /**
         * Values match the numeric tickler type sent in the payload and have gaps, so lookups must
         * match on value, not ordinal.
         */
        NEW_MESSAGE(1),
        NEW_TEST_RESULT(2),
        NEW_BILLING_LETTER(4),
        NEW_LETTER(7),
        QUESTIONNAIRE_AVAILABLE(8),
        PRESCRIPTION_READY(9),
        QUESTIONNAIRE_SERIES_DUE_SOON(10),
        NEW_AFTER_VISIT_SUMMARY(11),
        NEW_MEDICAL_RECORD_DOCUMENT(12),
        NEW_SCHEDULING_TICKET(15),
        NEW_AUTO_WAIT_LIST_OFFER(17),
        RESEARCH_STUDY_INVITATION(19),
        ACP_NOTIFICATION(27),
        PASSWORD_CHANGED(31),
        ACCOUNT_LOCKED(32),
        APP_LINKED(33),
        DEVICE_LINKED(34),
        H2G_ACCOUNT_LINKED(35)
    }
}
