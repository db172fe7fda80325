package org.obvalix.clinical.mychart

import android.net.Uri
import android.webkit.WebResourceRequest

/** Set-up shared by several tests. */

/** A link the user taps on a page: a main-frame GET with a gesture. */
fun linkTap(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

