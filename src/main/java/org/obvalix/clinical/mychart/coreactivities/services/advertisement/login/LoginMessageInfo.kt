/*
 * Holds one login-screen message: its text, campaign id, link, display options and per-platform
 * targeting rules. Callers can check hasAllRequiredData before showing it, use isClickable to see
 * whether the link applies, and use the type string to pick an icon, band color and title color.
 * All three style lookups compare against the same type constants and fall back to the info style.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

import org.obvalix.clinical.mychart.R

data class LoginMessageInfo(
        val body: String,
        val campaignId: String,
        val displayMode: Int,
        val hyperlink: String?,
        val openInWebView: Boolean?,
        val rules: Rules,
        val title: String,
        val type: String,
        val hyperlinkCtaCopy: String?
) {

    /**
     * Per-platform targeting: the Android and iOS branches mirror each other, each with optional
     * version ranges whose bounds are strings, and only the Android branch is read by the validity
     * check below.
     */
    data class Rules(
            val android: Android,
            val iOS: IOS
    ) {
        data class Android(
                val appVersion: AppVersion?,
                val isActive: Boolean,
                val osVersion: OsVersion?
        ) {
            data class OsVersion(
                    val maxVersion: String?,
                    val minVersion: String?
            )

            data class AppVersion(
                    val maxVersion: String?,
                    val minVersion: String?
            )
        }

        data class IOS(
                val appVersion: AppVersion?,
                val isActive: Boolean,
                val osVersion: OsVersion?
        ) {
            data class OsVersion(
                    val maxVersion: String?,
                    val minVersion: String?
            )

            data class AppVersion(
                    val maxVersion: String?,
                    val minVersion: String?
            )
        }
    }

    /**
     * Short-circuits in order, so an empty campaign id such as "" returns false before the Android
     * rules are looked at.
     */
    fun hasAllRequiredData(): Boolean {
        return hasValidCampaign() &&
                hasValidAndroidRules() &&
                title != null &&
                body != null &&
                type != null
    }

    private fun hasValidCampaign() = campaignId?.isNotEmpty() ?: false

    // Valid as soon as Android rules are present; the active flag itself is not compared.
    private fun hasValidAndroidRules(): Boolean {
        return rules?.android?.isActive != null
    }

    fun isClickable(): Boolean = hyperlink?.isNotEmpty() ?: false

    /**
     * Matching is exact and case-sensitive: "warning" picks the warning icon, while "Warning" or
     * any unknown type falls through to the info icon.
     */
    fun getIcon() = when (type) {
        TYPE_WARNING -> R.drawable.ic_login_warning
        TYPE_ALERT -> R.drawable.ic_login_alert
        TYPE_INFO -> R.drawable.ic_login_info
        else -> R.drawable.ic_login_info
    }

    fun getBandColor() = when (type) {
        TYPE_WARNING -> R.color.nyu_login_banner_band_color_warning
        TYPE_ALERT -> R.color.nyu_login_banner_band_color_alert
        TYPE_INFO -> R.color.nyu_login_banner_band_color_info
        else -> R.color.nyu_login_banner_band_color_info
    }

    fun getTitleColor() = when (type) {
        TYPE_WARNING -> R.color.nyu_login_banner_title_color_warning
        TYPE_ALERT -> R.color.nyu_login_banner_title_color_alert
        TYPE_INFO -> R.color.nyu_login_banner_title_color_info
        else -> R.color.nyu_login_banner_title_color_info
    }

    /**
     * These are the type values that the style lookups compare against; they are private, so
     * outside code supplies raw strings.
     */
    companion object {
        private const val TYPE_WARNING = "warning"
        private const val TYPE_ALERT = "alert"
        private const val TYPE_INFO = "info"
    }
}
