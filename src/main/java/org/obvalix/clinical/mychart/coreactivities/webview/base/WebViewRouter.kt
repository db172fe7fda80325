/*
 * Turns web view URIs into Android intents and starts external browser, PDF and deep link
 * activities. getIntentFor checks, in order, a logout in progress, auth for an unauthenticated
 * user, a tile id, and a WEB_URL parameter, then falls back to the springboard. Login and
 * springboard intents come from mainRouter, and web view intents come from webViewIntents. A
 * deferred URI is stored in InterceptUriTracker.launchUri.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class WebViewRouter @Inject constructor(
        private val authenticator: ServicesContracts.Authenticator,
        private val webViewIntents: WebViewContracts.Intents,
        private val intentFactory: FactoryContracts.Intents) : WebViewContracts.Router {

    /**
     * Must be assigned before any call that reaches mainRouter, because an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun getModuleNames(): Set<String> {
        return setOf("webview")
    }

    override fun presentActivityForUri(uri: Uri, view: Activity) {
        val intentFor = mainRouter.getIntentFor(uri, view)?: return

        view.startActivity(intentFor)
    }

    /**
     * When no browser is found, it only prints the stack trace and the caller gets no signal.
     */
    override fun requestExternalBrowser(url: Uri, activity: Activity) {
        val intent = webViewIntents.getBrowserIntent(url)

        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * If starting the chooser throws ActivityNotFoundException, a non-null url goes to
     * requestExternalBrowser instead, and a null url opens nothing.
     */
    override fun openExternalPdfViewer(url: Uri?, activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(url, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        try {
            activity.startActivity(Intent.createChooser(intent, "Open with"))
        } catch (exception: ActivityNotFoundException) {
            if (url != null) {
                requestExternalBrowser(url, activity)
            }
        }
    }

    override fun presentEpicDeepLinkUri(url: Uri, activity: Activity) {
        val deepLinkUri = url.toString()
        val intent = intentFactory.getEpicDeepLinkIntent(deepLinkUri, activity)

        if (intent != null) activity.startActivity(intent)
    }

    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        // While a logout runs, the URI is remembered and no intent is returned, so the caller
        // starts nothing.
        if (ActivityStackHelper.isLogOutIsInProgress()) {
            InterceptUriTracker.launchUri = uri
            return null
        }

        // presentLoginActivity always returns null, so login is launched as a side effect rather
        // than as the returned intent.
        if (isAuthRequired(uri) && authenticator.isNotAuthenticated()) {
            return presentLoginActivity(context, uri)
        }

        // Uses the second path segment cut at any '?'; for example, path /webview/fdi gives "fdi".
        // A matched tile returns its intent even when that intent is null. An unknown tile, or
        // fewer than two segments, falls through.
        val tileId = uri.pathSegments.getOrNull(1)?.split("?")?.getOrNull(0)
        tileId?.apply {
            when (tileId) {
                "mychart" -> return getIntentForMyChartWebView(context, uri)
                "fdi" -> return getIntentForFDIWebView(context, uri)
                "radiology" -> return getIntentForRadiologyWebView(context, uri)
                "checkout" -> return getIntentForCheckoutWebView(context, uri)
            }
        }

        // Fall back to the springboard when no web view intent can be built
        val webUrl = getWebUrlOrNull(uri)
        webUrl?.apply {
            getIntentForWebView(context, this)?.let { return it }
        }

        return getIntentForSpringboard(context)
    }

    /**
     * Auth is waived only when WEB_URL and AUTH_REQUIRED are both present and AUTH_REQUIRED is
     * exactly "false". For example, a value of "False", or a URI without WEB_URL, still gives
     * true.
     */
    internal fun isAuthRequired(uri: Uri): Boolean {
        val parNames = uri.queryParameterNames
        return when {
            parNames.contains(WebViewParameters.WEB_URL)
                    && parNames.contains(WebViewParameters.AUTH_REQUIRED) -> (uri.getQueryParameter(WebViewParameters.AUTH_REQUIRED)?.let { it != "false" }
                    ?: true)
            else -> true
        }
    }

    /**
     * Null when WEB_URL is absent; otherwise its value is parsed as a Uri with no validation.
     */
    internal fun getWebUrlOrNull(uri: Uri): Uri? {
        val parNames = uri.queryParameterNames
        return when {
            parNames.contains(WebViewParameters.WEB_URL) -> uri.getQueryParameter(WebViewParameters.WEB_URL)?.let {
                Uri.parse(it)
            }
            else -> null
        }
    }

    /**
     * A context that is not a BaseActivity returns null before the URI is stored. Otherwise the
     * URI is stored, login starts unless it is already presented, and the activity finishes either
     * way.
     */
    private fun presentLoginActivity(context: Context, uri: Uri): Nothing? {
        val intentFor = mainRouter.getIntentFor(Uris.LOGIN, context)
        val view = context as? BaseActivity? ?: return null

        InterceptUriTracker.launchUri = uri
        if (!ActivityStackHelper.isLoginIsAlreadyPresented()) {
            view.startActivity(intentFor)
        }
        view.finish()
        return null
    }

    /**
     * Since isAuthRequired is true unless auth is explicitly waived, login is the parent only for
     * waived URIs while the user is unauthenticated.
     */
    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return when {
            isAuthRequired(uri) -> getIntentForSpringboard(context)
            authenticator.isNotAuthenticated() -> getIntentForLogin(context)
            else -> getIntentForSpringboard(context)
        }
    }

    private fun getIntentForSpringboard(context: Context): Intent? {
        return mainRouter.getIntentFor(Uris.SPRINGBOARD, context)
    }

    private fun getIntentForWebView(context: Context, uri: Uri): Intent? {
        return webViewIntents.getIntentForWebView(context, uri)
    }

    private fun getIntentForCheckoutWebView(context: Context, uri: Uri): Intent? {
        return webViewIntents.getIntentForCheckoutWebView(context, uri)
    }

    private fun getIntentForMyChartWebView(context: Context, uri: Uri): Intent? {
        return webViewIntents.getIntentForMyChartWebView(context, uri)
    }

    private fun getIntentForFDIWebView(context: Context, uri: Uri): Intent? {
        return webViewIntents.getIntentForFDIWebView(context, uri)
    }

    private fun getIntentForRadiologyWebView(context: Context, uri: Uri): Intent? {
        return webViewIntents.getIntentForRadiologyWebView(context, uri)
    }

    private fun getIntentForLogin(context: Context): Intent? {
        return mainRouter.getIntentFor(Uris.LOGIN, context)
    }

}
