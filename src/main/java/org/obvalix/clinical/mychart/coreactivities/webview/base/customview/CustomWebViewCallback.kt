package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.content.Intent
import android.net.Uri

/**
 * Callbacks from [CustomWebViewClient] and [CustomWebChromeClient].
 */
interface CustomWebViewCallback {

    /**
     * Sets the page title.
     */
    fun setTitle(title: String)

    /**
     * Called when the [android.webkit.WebViewClient] on page start is invoked.
     */
    fun onPageStarted()

    /**
     * Called when the [android.webkit.WebViewClient] on page finished is invoked.
     */
    fun onPageFinished()

    /**
     * Called when the [android.webkit.WebViewClient] on page failure is invoked.
     */
    fun onPageFailed()

    /**
     * Called when the [android.webkit.WebViewClient] on connectivity error is invoked.
     */
    fun onConnectivityError(url: Uri?, description: CharSequence?)

    /**
     * Called when [android.webkit.WebViewClient] tries to open an http error.
     */
    fun onHttpError(url: Uri?, statusCode: Int?)

    /**
     * Called when [android.webkit.WebViewClient] tries to open an SSL error. Most likely vague,
     * but uncommon.
     */
    fun onSslError(url: String?, primaryError: Int?)

    /**
     * Shows the file chooser with the intent that is passed, which was built with the
     * [CustomWebChromeClient].
     */
    fun showFileChooser(intent: Intent)

    /**
     * Shows the image upload options to take a photo or pick an existing photo.
     */
    fun showImageUploadOptions()

    /**
     * Called when the [android.webkit.WebViewClient] class detects a Scheduling success.
     */
    fun onScheduleSuccess()

    /**
     * Called when [android.webkit.WebViewClient] detects username recovery.
     */
    fun onForgotUsernameSuccess()

    /**
     * Called when [android.webkit.WebViewClient] detects password change.
     */
    fun onForgotPasswordSuccess()

    /**
     * Called when an external uri is found, and will show an intent to external browser.
     */
    fun requestExternalPage(url: Uri)

    /**
     * Calls when an external uri is found that contains a pdf, and will show an external PDF app.
     */
    fun requestExternalPdfViewer(url: Uri?)

    /**
     * Calls when Google Calendar is found in a [WebView].
     */
    fun requestToOpenGoogleCalendar(url: Uri)

    /**
     * Called when the url has sampleclinic:// (deep link) scheme.
     */
    fun presentDeepLinkUri(url: Uri)

    /**
     * Called when the url has epichttp:// (epic deep link) scheme.
     */
    fun presentEpicDeepLinkUri(url: Uri)
}
