/*
 * Delivers a URL on success, or a nullable message on failure.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base.listeners

interface MyChartUrlCallback {
    fun onSuccess(myChartUrl: String)
    fun onFailed(message: String?)
}
