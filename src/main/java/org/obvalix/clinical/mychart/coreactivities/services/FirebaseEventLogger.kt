package org.obvalix.clinical.mychart.coreactivities.services

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication

class FirebaseEventLogger : ServicesContracts.FirebaseEvent {

    /**
     * Each tag is the event name sent to Firebase Analytics, so renaming one changes the reported
     * event.
     */
    enum class ActionTag(val tag: String){

        /**
         * The action to be used when called Branch.init() returns a non null error.
         */
        BRANCH_INIT_FAILURE("global_branch_init_failure"),
        /**
         * The action to be used when a deep link has a My Chart URI that is not supported.
         */
        MY_CHART_DEEP_LINK_FAILURE("epic_deeplink_unsupported_error"),
        /**
         * When the biometric is canceled by user clicking `Enter your password`.
         */
        FINGERPRINT_LOGIN_60S_TIMEOUT("fingerprint_login_60s_timeout"),
        /**
         * When the biometric succeded + the attempt-counter.
         */
        FINGERPRINT_LOGIN_60S_SUCCESS("fingerprint_login_60s_success"),
        /**
         *  When the biometric failed + the attempt-counter.
         */
        FINGERPRINT_LOGIN_60S_FAILURE("fingerprint_login_60s_failure")
    }

    /**
     * Each tag is a parameter key placed in the context map passed to logEvent.
     */
    enum class ContextTag(val tag: String){
        /**
         * The error code to be used when a branch api returns an error.
         */
        BRANCH_ERROR_CODE("global_branch_error_code"),

        /**
         * The error message to be used when a branch api returns an error.
         */
        BRANCH_ERROR_MESSAGE("global_branch_error_message")
    }

    override fun logEvent(eventName: String, context: HashMap<String, Any>) {
        val bundle = Bundle()
        for (entry in context.entries) {
            // Only Int values keep a numeric type in the bundle. Long, Double, Boolean and all
            // other values are sent as their toString() text.
            if(entry.value is Integer){
                bundle.putInt(entry.key, entry.value as Int)
            } else {
                bundle.putString(entry.key, entry.value.toString())
            }
        }
        // Uses the application context, so events can be logged when no activity is running.
        FirebaseAnalytics.getInstance(OBVALIXApplication.appContext).logEvent(eventName, bundle)
    }

    override fun logEvent(eventName: String) {
        FirebaseAnalytics.getInstance(OBVALIXApplication.appContext).logEvent(eventName, null)
    }
}
