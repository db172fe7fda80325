/*
 * Routes WebView navigation and error events to a CustomWebViewCallback. shouldOverrideUrlLoading
 * first dispatches by URL scheme, then applies redirect checks only to hosts in the allowed-domain
 * list, and hands every other host to the callback as an external page or calendar link. Each
 * error hook reports onPageFailed before the specific error. The callback is nullable: with null,
 * events are dropped, but override decisions are still returned. The class keeps no mutable state
 * beyond its two constructor values.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A null or empty whiteListedDomains makes isAllowedUrl false for every URL, so every non-scheme
 * navigation goes to requestExternalPage or requestToOpenGoogleCalendar.
 */
class CustomWebViewClient(
    private val customWebViewCallback: CustomWebViewCallback?,
    private val whiteListedDomains: Array<String>?
) : WebViewClient() {

    companion object {
        const val DEEP_LINK_SCHEME = "sampleclinic"
        const val SMS_SCHEME = "sms"
        const val MAIL_SCHEME = "mailto"
        const val TEL_SCHEME = "tel"
        const val EPIC_HTTP_SCHEME = "epichttp"

        const val SOURCE_PARAM_NAME = "source"
        const val SOURCE_PARAM_VALUE_APP = "app"
        const val PARAM_MODE = "mode"
        const val PARAM_WORK_FLOW_COMPLETE = "workflowcomplete"
        const val PARAM_MO_WORKFLOW = "moworkflow"

        const val GOOGLE_CALENDAR_HOST_NAME = "calendar.google.com"

        const val BASE_RECOVERY_URL = "https://activation.sampleclinic.example/recover"
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        customWebViewCallback?.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        customWebViewCallback?.onPageFinished()
    }

    /**
     * Every error callback reports onPageFailed before the specific error; resource and HTTP errors
     * are reported only for the main frame.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only an explicit false is filtered out, so a null request still reports onPageFailed and
        // a connectivity error with a null url.
        if (request?.isForMainFrame == false) return
        customWebViewCallback?.onPageFailed()
        customWebViewCallback?.onConnectivityError(request?.url, error?.description)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Same main-frame filter as onReceivedError: subresource HTTP failures such as a missing
        // image are ignored.
        if (request?.isForMainFrame == false) return
        customWebViewCallback?.onPageFailed()
        customWebViewCallback?.onHttpError(request?.url, errorResponse?.statusCode)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // Unlike the other error hooks, SSL errors are not filtered by frame. The base
        // implementation runs first, and the stock WebViewClient cancels the load there.
        customWebViewCallback?.onPageFailed()
        customWebViewCallback?.onSslError(error?.url, error?.primaryError)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Scheme matching uses exact string equality, so for example "Tel" would not match. Each
        // branch returns true, so the WebView never loads these URLs itself.
        when (request?.url?.scheme) {
            DEEP_LINK_SCHEME -> {
                customWebViewCallback?.presentDeepLinkUri(request.url)
                return true
            }
            MAIL_SCHEME -> {
                presentExternalIntent(Intent.ACTION_SENDTO, request.url, view?.context)
                return true
            }
            EPIC_HTTP_SCHEME -> {
                customWebViewCallback?.presentEpicDeepLinkUri(request.url)
                return true
            }
            SMS_SCHEME -> {
                presentExternalIntent(Intent.ACTION_SENDTO, request.url, view?.context)
                return true
            }
            TEL_SCHEME -> {
                presentExternalIntent(Intent.ACTION_DIAL, request.url, view?.context)
                return true
            }
        }

        // A null request fails this check and also skips the let block below, so the method
        // returns true and nothing is loaded.
        if (isAllowedUrl(request?.url)) {
            when {
                // Branch order matters: a URL that matches several predicates takes the first one,
                // for example a schedule-complete URL whose path ends in .pdf.
                isScheduleSuccessRedirection(request?.url) -> {
                    view?.stopLoading()
                    customWebViewCallback?.onScheduleSuccess()
                }
                isForgotUsernameSuccessRedirection(request?.url) -> {
                    view?.stopLoading()
                    removeAllSessionCookies()
                    customWebViewCallback?.onForgotUsernameSuccess()
                }
                isForgotPasswordSuccessRedirection(request?.url) -> {
                    view?.stopLoading()
                    removeAllSessionCookies()
                    customWebViewCallback?.onForgotPasswordSuccess()
                }
                isForgotUsernameAndPasswordRecoveryRedirection(request?.url) -> {
                    // No stopLoading here. The rewritten URL is loaded instead, and returning true
                    // cancels the original navigation.
                    loadRecoveryPageWithMobileParameter(request, view)
                }
                isPdfUrl(request?.url) -> {
                    view?.stopLoading()
                    customWebViewCallback?.requestExternalPdfViewer(request?.url)
                }
                else -> {
                    // Only this path defers to the base class, letting the WebView load an allowed
                    // URL normally.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        } else {
            request?.url?.let {
                when {
                    isGoogleCalendarRedirection(it) -> {
                        view?.stopLoading()
                        customWebViewCallback?.requestToOpenGoogleCalendar(it)
                    }
                    else -> customWebViewCallback?.requestExternalPage(it)
                }
            }
        }

        return true
    }

    private fun removeAllSessionCookies() {
        // Removal runs asynchronously with an empty callback, so the next step may start before
        // cookies are cleared. Persistent cookies are left in place.
        CookieManager.getInstance().removeSessionCookies { }
    }

    private fun isAllowedUrl(url: Uri?): Boolean {
        if (whiteListedDomains.isNullOrEmpty()) {
            return false
        }

        url?.host?.let { host ->
            for (whiteListedDomain in whiteListedDomains) {
                // Matching requires an exact host or a dot-separated suffix. With "example.org",
                // the hosts "example.org" and "a.example.org" pass, but "badexample.org" fails.
                // Comparison is case-sensitive.
                if (host == whiteListedDomain || host.endsWith(".$whiteListedDomain")) {
                    return true
                }
            }
        }

        return false
    }

    // Check mode parameter of URL which looks like: ".../UrgentCare/?view=&mode=apptmake&DEPT=UNC&"
    private fun isScheduleSuccessRedirection(url: Uri?): Boolean {
        // Both parameters must be present. For example, "?mode=apptmake&workflowcomplete=1" gives
        // true, while "workflowcomplete=0" or a missing mode gives false.
        val queryParameter = url?.queryParameterNames

        return if (queryParameter?.contains(PARAM_MODE) == true &&
            queryParameter.contains(PARAM_WORK_FLOW_COMPLETE)) {
            val mode = url.getQueryParameter(PARAM_MODE)
            val flowComplete = url.getQueryParameter(PARAM_WORK_FLOW_COMPLETE)
            mode == "apptmake" && flowComplete == "1"
        } else {
            false
        }
    }

    private fun isForgotUsernameSuccessRedirection(url: Uri?): Boolean {
        return when {
            url == null -> false
            else -> {
                val params = url.queryParameterNames
                // The last path segment must equal "recoverlogin.asp" exactly and moworkflow must
                // be "complete".
                val isAsp = url.lastPathSegment == "recoverlogin.asp"
                if (isAsp && params.contains(PARAM_MO_WORKFLOW)) {
                    url.getQueryParameter(PARAM_MO_WORKFLOW) == "complete"
                } else {
                    false
                }
            }
        }
    }

    private fun isForgotPasswordSuccessRedirection(url: Uri?): Boolean {
        return when {
            url == null -> false
            else -> {
                val params = url.queryParameterNames
                // Unlike the username check, there is no path requirement: any allowed URL with
                // moworkflow=passwordresetcomplete matches.
                if (params.contains(PARAM_MO_WORKFLOW)) {
                    url.getQueryParameter(PARAM_MO_WORKFLOW) == "passwordresetcomplete"
                } else {
                    false
                }
            }
        }
    }

    private fun isPdfUrl(url: Uri?): Boolean {
        // Only the path is tested, ignoring case and query. For example, "/docs/a.PDF?x=1" gives
        // true.
        return url?.path?.endsWith(".pdf", true) == true
    }

    private fun isGoogleCalendarRedirection(url: Uri): Boolean {
        // Exact host match, so a subdomain or a differently cased host is not treated as a
        // calendar link.
        return url.host == GOOGLE_CALENDAR_HOST_NAME
    }

    private fun isForgotUsernameAndPasswordRecoveryRedirection(url: Uri?): Boolean {
        // A null url stringifies to "null" and gives false. This is a plain prefix test on the
        // whole string, so ".../recovery" would also match.
        return url.toString().startsWith(BASE_RECOVERY_URL)
    }

    // Reloads the recovery page with the source=app query parameter unless it is already set.
    private fun loadRecoveryPageWithMobileParameter(request: WebResourceRequest?, view: WebView?) {
        view?.loadUrl(
            when {
                request?.url?.queryParameterNames?.contains(SOURCE_PARAM_NAME) == true -> {
                    // When source holds another value, a second source is appended rather than
                    // replaced. For example, "?source=web" becomes "?source=web&source=app".
                    when (request.url?.getQueryParameter(SOURCE_PARAM_NAME)) {
                        SOURCE_PARAM_VALUE_APP -> {
                            request.url?.toString()
                        }
                        else -> request?.url
                            ?.buildUpon()
                            ?.appendQueryParameter(SOURCE_PARAM_NAME, SOURCE_PARAM_VALUE_APP)
                            ?.build()
                            .toString()
                    }
                }
                else -> {
                    request?.url
                        ?.buildUpon()
                        ?.appendQueryParameter(SOURCE_PARAM_NAME, SOURCE_PARAM_VALUE_APP)
                        ?.build()
                        .toString()
                }
            }
        )
    }

    private fun presentExternalIntent(action: String, url: Uri, context: Context?) {
        val intent = Intent(action, url)

        try {
            // A null context silently does nothing.
            context?.let { it.startActivity(intent) }
        } catch (e: SecurityException) {
            // Failures are only logged. The caller still returns true, so the link is consumed
            // without any visible result.
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
