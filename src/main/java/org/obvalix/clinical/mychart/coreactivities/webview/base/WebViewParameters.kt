/*
 * Holds the query parameter names that web view routing reads.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

object WebViewParameters {

    const val WEB_URL = "nyumcWebUrl"
    const val FDI_ENV = "env"
    const val AUTH_REQUIRED = "authRequired"
}
