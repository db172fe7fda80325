package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.webview.feature.checkout.CheckoutWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.mychart.MyChartWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.radiology.RadiologyWebViewActivity

/**
 * Intents for the web view screens. Each carries the uri under [WebViewActivity.URL_KEY]: the page
 * to load for the plain web view, the app's own deep link for the feature web views, whose
 * presenters read the FDI id, mode or env from it.
 */
class WebViewIntents : WebViewContracts.Intents {

    override fun getIntentForWebView(context: Context?, uri: Uri?): Intent? =
        makeIntent(context, uri, WebViewActivity::class.java)

    override fun getIntentForFDIWebView(context: Context?, uri: Uri?): Intent? =
        makeIntent(context, uri, FDIWebViewActivity::class.java)

    override fun getBrowserIntent(url: Uri?): Intent = Intent(Intent.ACTION_VIEW, url)

    override fun getIntentForMyChartWebView(context: Context?, uri: Uri?): Intent? =
        makeIntent(context, uri, MyChartWebViewActivity::class.java)

    override fun getIntentForCheckoutWebView(context: Context?, uri: Uri?): Intent? =
        makeIntent(context, uri, CheckoutWebViewActivity::class.java)

    override fun getIntentForRadiologyWebView(context: Context?, uri: Uri?): Intent? =
        makeIntent(context, uri, RadiologyWebViewActivity::class.java)

    private fun makeIntent(context: Context?, uri: Uri?, activity: Class<*>): Intent? {
        if (context == null || uri == null) return null
        return Intent(context, activity).putExtra(WebViewActivity.URL_KEY, uri.toString())
    }
}
