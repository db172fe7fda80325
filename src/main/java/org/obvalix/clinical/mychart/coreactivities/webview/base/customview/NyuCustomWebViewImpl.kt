/*
 * Configures an Android WebView with JavaScript and DOM storage on and caching off, and gives it
 * back, forward and reload controls. setUp installs the page and chrome clients and keeps the
 * chrome client. Because of that, setUp must run before any file result arrives. Each file-picker
 * or camera result is turned into a Uri array, or into null on cancel, and handed to that chrome
 * client.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class NyuCustomWebViewImpl : WebView, CustomWebViewContracts.NyuCustomWebView {

    private var firstUrl: String? = null
    private var customWebViewCallback: CustomWebViewCallback? = null
    /**
     * Set only by setUp. While it is null, every file-result method below silently does nothing,
     * so results that arrive before setUp never reach the page.
     */
    internal var customWebChromeClient: CustomWebViewContracts.WebChromeClient? = null

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): super(context, attrs, defStyle, defStyleRes) {
        init()
    }


    /**
     * Runs from every constructor, so a view built in code and one inflated from layout XML get
     * the same settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        val pSettings: WebSettings = settings
        pSettings.javaScriptEnabled = true
        pSettings.domStorageEnabled = true
        pSettings.loadWithOverviewMode = true
        pSettings.useWideViewPort = true
        // LOAD_NO_CACHE makes each load go to the network instead of reusing a cached copy.
        pSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        isFocusableInTouchMode = true
    }

    override fun open(url: String) {
        this.firstUrl = url;
        loadUrl(url)
    }

    override fun setUp(callbackCustom: CustomWebViewCallback, whiteListedDomains: Array<String>?) {
        this.customWebViewCallback = callbackCustom
        setWebViewClient(CustomWebViewClient(callbackCustom, whiteListedDomains))
        val client = CustomWebChromeClient(callbackCustom)
        setWebChromeClient(client)
        // Kept so the file-result methods can later hand their Uris to this same client.
        customWebChromeClient = client
    }

    override fun onPreviousPressed() {
        if (canGoBack()) {
            goBack()
        }
    }

    override fun onNextPressed() {
        if (canGoForward()) {
            goForward()
        }
    }

    override fun onReloadPressed() {
        reload()
    }

    override fun hasNextPage(): Boolean {
        return canGoForward()
    }

    override fun hasPreviousPage(): Boolean {
        return canGoBack()
    }

    /**
     * A single pick arrives in dataString and gives a one-element array. A multi-pick of, say,
     * three items arrives in clipData and gives three Uris in clip order. When both are set,
     * dataString wins and clipData is ignored.
     */
    override fun onFileRequestResult(resultCode: Int, data: Intent?) {
        if (data != null && resultCode == RESULT_OK) {
            val imageUriString = data.dataString
            val clipData = data.clipData
            var results: Array<Uri>? = null
            if (imageUriString != null) {
                results = arrayOf(Uri.parse(imageUriString))
            } else if (clipData != null) {
                val count = clipData.itemCount
                results = Array(count){clipData.getItemAt(it).uri}
            }
            // If neither dataString nor clipData is set, null is passed, exactly as for a cancel.
            customWebChromeClient?.setFileResult(results)
        } else { // if the user cancelled adding photos
            customWebChromeClient?.setFileResult(null)
        }
    }

    override fun cancelFileUpload() {
        customWebChromeClient?.setFileResult(null)
    }

    /**
     * On success, the Uri the caller chose for the camera output is passed as a one-element array;
     * no intent data is read here.
     */
    override fun onImageCaptureResult(resultCode: Int, imageFileUri: Uri) {
        if (resultCode == RESULT_OK) {
            customWebChromeClient?.setFileResult(arrayOf(imageFileUri))
        } else {
            customWebChromeClient?.setFileResult(null)
        }
    }
}
