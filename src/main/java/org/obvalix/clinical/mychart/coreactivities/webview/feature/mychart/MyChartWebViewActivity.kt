/*
 * WebView screen that parses the page URL into a Uri and passes it to presentMyChartFeature.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.feature.mychart

import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity

class MyChartWebViewActivity : WebViewActivity() {

    override fun presentPage(url: String) {
        val uri = Uri.parse(url)
        webViewPresenter.presentMyChartFeature(uri)
    }

}
