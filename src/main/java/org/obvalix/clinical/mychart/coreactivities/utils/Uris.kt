package org.obvalix.clinical.mychart.coreactivities.utils

import android.net.Uri

/**
 * A collection of URIs used to launch different parts of the app.
 */
object Uris {

    val SPRINGBOARD: Uri = Uri.parse("nyulangone://app/mychart/springboard")
    val LOGIN: Uri = Uri.parse("nyulangone://app/login/authenticate")
    val GUESTFLOW: Uri = Uri.parse("nyulangone://app/guestflow")
    val MYCHART_FEATURE_URL: Uri = Uri.parse("nyulangone://app/webview/mychart")
    val ACCOUNT_SETTINGS: Uri = Uri.parse("nyulangone://app/mychart/accountsettings")
    fun getFdiDeepLinkUrl(fdiId: String) = "nyulangone://app/webview/fdi/" + fdiId

    /**
     * Appends language query parameter to a URL.
     *
     * @param contactUsBaseUrl  The base URL.
     * @param languageCode      Language code for the URL we need to ask for.
     */
    fun getUrlWithLanguageParam(contactUsBaseUrl: String?, languageCode: String?): Uri {
        // contactUsBaseUrl must be non-null, as Uri.parse throws on null. The language code is
        // encoded and added after any existing query, e.g. "en" yields base?lang=en.
        val uriBuilder = Uri.parse(contactUsBaseUrl).buildUpon()
        uriBuilder.appendQueryParameter(UrlParameters.LANGUAGE_KEY, languageCode)
        return uriBuilder.build()
    }
}
