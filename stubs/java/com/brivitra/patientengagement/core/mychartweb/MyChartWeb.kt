// Stands in for the patient-engagement SDK's portal web view (com.brivitra.patientengagement.core.mychartweb:
// MyChartWebArgs, MyChartWebViewFragment, MyChartWebViewFragmentManager): a WebView on the portal stand-in's
// <baseUrl>inside.asp?mode=<workflow> that asks its manager about each navigation.
package com.brivitra.patientengagement.core.mychartweb

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.session.PEContext
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.standin.PortalStub

class MyChartWebArgs(
    val context: PEContext,
    val activityContext: PEContext?,
    val workflow: String,
    val scopes: List<String?>?,
    val organizationInfo: PEOrganizationInfo
)

class MyChartWebViewFragment : Fragment() {
    enum class ButtonStyle { CLOSE }

    private var args: MyChartWebArgs? = null
    private var manager: MyChartWebViewFragmentManager? = null
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        // the page reports its state (a name or a JSON object) through this bridge
        web.addJavascriptInterface(object {
            @JavascriptInterface
            fun onStateChanged(state: String?) = PortalStub.post { manager?.onWebViewStateChanged(this@MyChartWebViewFragment, state) }
        }, "MyChartWebState")
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val m = manager ?: return false
                if (!m.shouldAllowNavigation(request.url)) {
                    launchInExternalApp(request.url, false)
                    return true
                }
                return m.shouldOverrideAllowedPageLoad(this@MyChartWebViewFragment, request.url, false)
            }
        }
        val base = PortalStub.baseUrl()
        args?.let { if (base != null) web.loadUrl(base + "inside.asp?mode=" + Uri.encode(it.workflow)) }
        webView = web
        return web
    }

    override fun onDetach() {
        super.onDetach()
        manager?.onDetach(this)
    }

    /** Runs [script] in the page; [callback] gets its result (null when there is no page). */
    fun runJavascript(script: String, callback: (String?) -> Unit) {
        webView?.evaluateJavascript(script) { callback(it) } ?: callback(null)
    }

    /** Signs out of the portal and closes the screen. */
    fun logoutAndClose() {
        activity?.let { WPAPIAuthentication.logout(it); it.finish() }
    }

    fun launchInExternalApp(url: Uri, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, url)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: return).startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            args: MyChartWebArgs,
            manager: MyChartWebViewFragmentManager,
            title: String,
            buttonStyle: ButtonStyle,
            showButton: Boolean
        ): MyChartWebViewFragment = MyChartWebViewFragment().also {
            it.args = args
            it.manager = manager
        }
    }
}

/** How a web workflow reacts to its web view; the defaults allow every page and keep onboarding. */
open class MyChartWebViewFragmentManager {
    open fun onDetach(web: MyChartWebViewFragment) {}

    /** The server ended the session: sign out and close. */
    open fun onForcedLogout(web: MyChartWebViewFragment) {
        web.logoutAndClose()
    }

    open fun onWebViewStateChanged(web: MyChartWebViewFragment, state: String?) {}

    open fun shouldAllowNavigation(url: Uri?): Boolean = true

    /** True when the manager handled the load itself. */
    open fun shouldOverrideAllowedPageLoad(web: MyChartWebViewFragment, url: Uri?, openedAsExternal: Boolean): Boolean = false

    open fun shouldSuppressOnboarding(): Boolean = false
}
