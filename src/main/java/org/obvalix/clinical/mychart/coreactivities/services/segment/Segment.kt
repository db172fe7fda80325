/*
 * Sends screen and action events to the Segment analytics client and holds the tag strings callers
 * pass in. Callers give a tag string plus an optional map of string context values, which is
 * turned into a JSON object before it reaches the client. trackState and trackModalView record
 * screens, the latter under a modal category, while trackAction records events. The companion also
 * offers the guest menu tag map and the client's anonymous id.
 */
package org.obvalix.clinical.mychart.coreactivities.services.segment

import android.app.Application
import android.net.Uri
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import epic.mychart.android.library.api.enums.WPAPILoginResult
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

/**
 * Segment analytics service. Dagger builds a new instance per injection and only the
 * application's instance is initialised, so the analytics client lives in the companion and
 * is shared by every instance. Until init runs, tracking calls are dropped.
 */
class Segment : ServicesContracts.Segment {

    /**
     * The trackState methods take the tag string, not the enum constant's name.
     */
    enum class StateTag(val tag: String) {
        ADVERTISEMENT_VIEW("app:pre_login_advertisement"),
        GUEST_OVERVIEW("app:guest:overview"),
        MYCHART_LIBRARY("app:mychart_library"),
        RPM_ON_BOARDING_VIEW("app:rpm:on_boarding"),
        URI_APP_LAUNCH("app:launch")
    }

    /**
     * Event names for trackAction, nested by colon from area down to control, as in
     * app:login:banner:cta.
     */
    enum class ActionTag(val tag: String) {
        ADVERTISEMENT_CONTINUE_TO_LOGIN_CLICK("app:pre_login_advertisement:continue_to_login"),
        APP_VERSION_TOO_LOW("app:login:app_version_too_low"),
        APP_VERSION_UPDATE_CLICK("app:login:app_version_too_low:update"),
        CREATE_ACCOUNT_CLICK("app:login:create_account"),
        CREATE_ACCOUNT_CLICK_GUEST_ADVERTISEMENT("app:guest:create_account"),
        FAILED_LOGIN("app:login:failed"),
        FINGERPRINT_CLICK("app:login:fingerprint"),
        FORGOT_USERNAME_OR_PASSWORD_CLICK("app:login:forgot_username_or_password"),
        HELP_DESK_CLICK("app:login:help_desk"),
        LOGIN_BANNER_CLOSE_CLICK("app:login:banner:close"),
        LOGIN_BANNER_CTA_CLICK("app:login:banner:cta"),
        LOGIN_HIDE_PASSWORD("app:login:hide_password"),
        LOGIN_SHOW_PASSWORD("app:login:show_password"),
        MY_CHART_GUEST_TAB_CLICK("app:login:guest_tab"),
        MY_CHART_LOGIN_TAB_CLICK("app:login:login_tab"),
        PASSCODE_CLICK("app:login:passcode"),
        PATIENT_ID_NOT_FOUND_ERROR("app:web_view:patient_id_not_found"),
        POLICIES_CLICK("app:login:policies"),
        PRIVACY_POLICY_DISCLAIMER_VIEW("app:privacy_policy_disclaimer:view"),
        PRIVACY_POLICY_DISCLAIMER_AGREE_CLICK("app:privacy_policy_disclaimer:agree"),
        PRIVACY_POLICY_DISCLAIMER_CANCEL_CLICK("app:privacy_policy_disclaimer:cancel"),
        PRIVACY_POLICY_DISCLAIMER_CONFIRMATION_DIALOG_VIEW("app:privacy_policy_disclaimer:confirmation:view"),
        PRIVACY_POLICY_DISCLAIMER_CONFIRMATION_DIALOG_AGREE_CLICK("app:privacy_policy_disclaimer:confirmation:agree"),
        RPM_ON_BOARDING_START_CLICK("app:rpm:on_boarding:start_manual_reading"),
        RPM_ON_BOARDING_VIEW_MY_READING_CLICK("app:rpm:on_boarding:view_my_readings"),
        SUCCESSFUL_LOGIN("app:login:success"),
        // The two below are format strings: the caller fills in the error code.
        WEB_VIEW_GENERIC_ERROR("app:web_view:error:%s"),
        /**
         * Example: formatting this tag with 404 gives app:web_view:http_error:404.
         */
        WEB_VIEW_HTTP_ERROR("app:web_view:http_error:%s"),
        WEB_VIEW_SSL_ERROR("app:web_view:ssl_error"),
        GUEST_FIND_A_DOCTOR_CLICK("app:guest:find_a_doctor"),
        GUEST_LOCATIONS_CLICK("app:guest:locations"),
        GUEST_URGENT_CARE_CLICK("app:guest:urgent_care"),
        GUEST_PAY_A_BILL_CLICK("app:guest:pay_a_bill")
    }

    /**
     * toJson copies context map keys unchanged, so each tag here becomes a property name exactly
     * as the analytics client receives it.
     */
    enum class SegmentContext(val tag: String) {
        EXTERNAL_CAMPAIGN_CODE("external_campaign_code"),
        LOGIN_FAILED_CODE("login_failed_code"),
        LOGIN_STATUS("login_status"),
        LOGIN_TYPE("login_type"),
        REMOTE_CONFIG_CAMPAIGN("remote_config_campaign"),
        TICKLER_TYPE("tickler_type"),
        TOP_LEVEL_DOMAIN("top_level_domain"),
        TRAFFIC_CHANNEL("traffic_channel"),
        TRAFFIC_INTERNAL_CAMPAIGN("traffic_internal_campaign"),
        URL_SLUG("url_slug")
    }

    /**
     * What analytics sees is the value, not the constant name. Some values differ from their
     * names, such as portal_http_link and portal_native_link.
     */
    enum class TrafficChannel(val value: String) {
        APP_LINK("app_link"),
        APP_SHORTCUT("app_shortcut"),
        BRANCH_LINK("branch_link"),
        DEEP_LINK("deep_link"),
        EPIC_HTTP_LINK("portal_http_link"),
        EPIC_NATIVE_LINK("portal_native_link"),
        PUSH_NOTIFICATION("push_notification")
    }

    enum class BranchTrafficCampaign(val value: String) {
        UNKNOWN("unknown")
    }

    /**
     * NEW_AVS is sent spelled out as new_after_visit_summary.
     */
    enum class PushNotificationTrafficCampaign(val value: String) {
        NEW_MESSAGE("new_message"),
        NEW_TEST_RESULT("new_test_result"),
        NEW_BILLING_STATEMENT("new_billing_statement"),
        NEW_LETTER("new_letter"),
        NEW_QUESTIONNAIRE("new_questionnaire"),
        NEW_PRESCRIPTION("new_prescription"),
        NEW_QUESTIONNAIRE_DUE_SOON("new_questionnaire_due_soon"),
        NEW_AVS("new_after_visit_summary"),
        PASSWORD_CHANGED("password_changed"),
        NEW_MEDICAL_RECORD("new_medical_record"),
        NEW_AUTO_WAIT_LIST("new_auto_wait_list"),
        UNKNOWN("unknown")
    }

    enum class LoginStatus(val value: String) {
        SUCCESS("success"),
        FAILURE("failure")
    }

    /**
     * Builds the shared client from the write key string resource, turns on automatic application
     * lifecycle events and adds SegmentPlugin. Calling init again replaces the shared client for
     * every instance.
     */
    override fun init(context: Application) {
        analytics = Analytics(context.getString(R.string.segment_write_key), context) {
            trackApplicationLifecycleEvents = true
        }.add(SegmentPlugin())
    }

    override fun trackState(state: String) {
        analytics?.screen(state)
    }

    override fun trackState(state: String, context: Map<String, String>?) {
        analytics?.screen(state, toJson(context))
    }

    override fun trackAction(action: String, context: Map<String, String>?) {
        analytics?.track(action, toJson(context))
    }

    override fun getLoginFailureAnalyticsCode(errorTitle: WPAPILoginResult?): String {
        // Lower-cases the result's constant name with the US locale, so the code does not change
        // with the device language. Example: a constant FOO_BAR gives foo_bar, and a null result
        // gives unknown.
        return errorTitle?.name?.lowercase(Locale.US) ?: UNKNOWN_LOGIN_FAILURE
    }

    override fun trackModalView(state: String, context: Map<String, String>?) {
        // Works like trackState but adds the modal category, so modal views can be told apart from
        // full screens.
        analytics?.screen(state, toJson(context), MODAL_CATEGORY)
    }

    /**
     * Shortcut URIs carry their campaign in the same "ecid" parameter as other launch links.
     */
    override fun getShortcutLaunchCampaignTag(uri: Uri): String? {
        // An empty parameter is treated like a missing one. Example: ?ecid=spring gives spring,
        // while ?ecid= or no ecid gives null.
        return uri.getQueryParameter(CAMPAIGN_PARAMETER)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Wraps each map value as a JSON string, and a null map gives an empty object. Example:
     * {login_type=passcode} becomes {"login_type":"passcode"}.
     */
    private fun toJson(context: Map<String, String>?) =
        JsonObject(context.orEmpty().mapValues { JsonPrimitive(it.value) })

    companion object {
        private const val MODAL_CATEGORY = "modal"
        private const val CAMPAIGN_PARAMETER = "ecid"
        private const val UNKNOWN_LOGIN_FAILURE = "unknown"

        private var analytics: Analytics? = null

        /**
         * Keys are the analytics column of the guest_menu rows.
         */
        val GUEST_ACTION_TAG_MAP: Map<String, ActionTag> = mapOf(
            "find_a_doctor" to ActionTag.GUEST_FIND_A_DOCTOR_CLICK,
            "locations" to ActionTag.GUEST_LOCATIONS_CLICK,
            "urgent_care" to ActionTag.GUEST_URGENT_CARE_CLICK,
            "pay_a_bill" to ActionTag.GUEST_PAY_A_BILL_CLICK
        )

        /**
         * The visitor id sent as mcvisid: the analytics client's anonymous id, or "" before init.
         */
        fun getMarketingCloudId(): String = analytics?.anonymousId() ?: ""
    }
}
