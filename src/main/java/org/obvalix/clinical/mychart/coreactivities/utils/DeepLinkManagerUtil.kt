package org.obvalix.clinical.mychart.coreactivities.utils

import android.net.Uri

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.AppointmentAVS
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.AppointmentList
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.EcheckIn
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.FutureAppointmentDetails
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.MessageDetails
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.Messages
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.TestResultDetails
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier.TestResults

import java.net.URLEncoder

/**
 * A utility for building MyChart deep links.
 */
object DeepLinkManagerUtil {

    /**
     * Gets the deeplink for the MyChart feature specified in the given URI.
     *
     * @param uri               The URI with the feature and parameters.
     * @param feature           The MyChart feature for the deep link.
     * @return                  The specified MyChart feature's deep link with encoded parameter(s), if necessary.
     */
    internal fun getMyChartDeepLink(uri: Uri, feature: String): String {
        val queryParamaters = uri.queryParameterNames
        return when (feature) {
            "visitdetails" -> getVisitDetailsDeepLink(uri, queryParamaters)
            "messagedetail" -> getMessageDetailDeepLink(uri, queryParamaters)
            "visitsummary" -> getVisitSummaryDeepLink(uri, queryParamaters)
            "labdetail" -> getLabDetailDeepLink(uri, queryParamaters)
            "echeckin" -> getECheckInDeepLink(uri, queryParamaters)
            else -> getDeepLinkForFeature(feature)
        }
    }

    /**
     * Gets the visit details deep link for the csn in the given uri.
     *
     * @param uri            The URI with the csn for the feature's deeplink.
     * @param paramKeys      A set of all parameters in the url's query.
     * @return               The visit details deep link, flagged if the csn is encrypted.
     */
    private fun getVisitDetailsDeepLink(uri: Uri, paramKeys: Set<String>): String {
        // A missing csn falls back to the appointment list instead of failing.
        if (paramKeys.contains("csn")) {
            uri.getQueryParameter("csn")?.let {
                // The encrypted flag follows isParameterEncrypted, e.g. "12345" gives false and
                // "aB3x" gives true.
                return FutureAppointmentDetails(it, isParameterEncrypted(it)).deepLinkUrl()
            }
        }
        return AppointmentList().deepLinkUrl()
    }

    /**
     * Gets the visit summary deep link for the csn in the given uri.
     *
     * @param uri             The URI with the csn for the feature's deeplink.
     * @param paramKeys      A set of all parameters in the url's query.
     * @return                The visit summary deep link with encoded csn parameter, if necessary.
     */
    private fun getVisitSummaryDeepLink(uri: Uri, paramKeys: Set<String>): String {
        if (paramKeys.contains("csn")) {
            uri.getQueryParameter("csn")?.let {
                // AppointmentAVS is built with the csn alone here, so the encrypted case writes
                // the link and its isCsnEncrypted flag directly. URLEncoder form-encodes, e.g.
                // "a/b+c" becomes "a%2Fb%2Bc".
                return if (isParameterEncrypted(it)) {
                    //encrypted, build the link by hand
                    "epichttp://visitsummary?csn=" + URLEncoder.encode(it, "UTF-8") + "&isCsnEncrypted=true"
                } else {
                    AppointmentAVS(it).deepLinkUrl()
                }
            }
        }
        return AppointmentList().deepLinkUrl()
    }

    /**
     * Gets the message detail deep link for the emid in the given uri.
     *
     * @param uri            The URI with the emid for the feature's deeplink.
     * @param paramKeys      A set of all parameters in the url's query.
     * @return               The message detail deep link with encoded emid parameter, if necessary.
     */
    private fun getMessageDetailDeepLink(uri: Uri, paramKeys: Set<String>): String {
        if (paramKeys.contains("emid")) {
            uri.getQueryParameter("emid")?.let {
                // An encrypted emid is URL-encoded into a hand-built link; unlike visit summary,
                // no encrypted flag is appended.
                return if (isParameterEncrypted(it)) {
                    //encrypted, build the link by hand
                    "epichttp://messagedetail?emid=" + URLEncoder.encode(it, "UTF-8")
                } else {
                    MessageDetails(it).deepLinkUrl()
                }
            }
        }
        // Without an emid the message list opens instead.
        return Messages().deepLinkUrl()
    }

    /**
     * Gets the lab detail deep link for the eorderid in the given uri.
     *
     * @param uri            The URI with the eorderid for the feature's deeplink.
     * @param paramKeys      A set of all parameters in the url's query.
     * @return               The lab detail deep link, flagged if the eorderid is encrypted.
     */
    private fun getLabDetailDeepLink(uri: Uri, paramKeys: Set<String>): String {
        if (paramKeys.contains("eorderid")) {
            uri.getQueryParameter("eorderid")?.let {
                // A missing eorderid falls back to the test results list.
                return TestResultDetails(it, isParameterEncrypted(it)).deepLinkUrl()
            }
        }
        return TestResults().deepLinkUrl()
    }

    /**
     * Gets the eCheckIn deep link for the csn in the given uri.
     *
     * @param uri            The URI with the csn for the feature's deeplink.
     * @param paramKeys      A set of all parameters in the url's query.
     * @return               The eCheckIn deep link with encoded csn parameter, if necessary.
     */
    private fun getECheckInDeepLink(uri: Uri, paramKeys: Set<String>): String {
        if (paramKeys.contains("csn")) {
            uri.getQueryParameter("csn")?.let {
                // Only an encrypted csn is URL-encoded before reaching EcheckIn; a numeric csn is
                // passed unchanged.
                return if (isParameterEncrypted(it)) EcheckIn(URLEncoder.encode(it, "UTF-8"), true).deepLinkUrl()
                            else EcheckIn(it, false).deepLinkUrl()
            }
        }
        return AppointmentList().deepLinkUrl()
    }

    /**
     * Checks if the given parameter is encrypted, that is, not a number.
     *
     * @param param             The value for a parameter.
     * @return                  True if the value is encrypted, false if not.
     */
    private fun isParameterEncrypted(param: String): Boolean {
        // Any string that Double parses counts as unencrypted, including "1e5", "-4.2" and "NaN";
        // everything else counts as encrypted.
        return try {
            param.toDouble()
            false
        } catch (e: NumberFormatException) {
            true
        }
    }

    /**
     * Gets the deep link for the specified MyChart feature.
     *
     * @param featureFromMyc    The MyChart feature for the deep link.
     * @return                  The specified MyChart feature's deep link.
     */
    private fun getDeepLinkForFeature(featureFromMyc: String): String {
        // The feature name is inserted verbatim, with no encoding or validation.
        return "epichttp://$featureFromMyc"
    }
}
