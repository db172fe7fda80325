package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.VisibleForTesting

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.factories.IntentFactory

/**
 * Handles managing the file upload chooser for WebView.
 */
class CustomWebChromeClient(private val customWebViewCallback: CustomWebViewCallback) : WebChromeClient(), CustomWebViewContracts.WebChromeClient {

    companion object {
        const val MIME_TYPE_IMAGE = "image/*"
        const val NYU_MYCHART_TITLE_PREFIX = "Sample Clinic MyChart -"
        const val NYU_TITLE_PREFIX = "Sample Clinic -"
    }

    /**
     * Only one file chooser callback is pending at a time; it is cleared once it has been
     * answered.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    @VisibleForTesting
    internal var intentFactory: FactoryContracts.Intents = IntentFactory()

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        if (title == null) {
            return
        }

        // Example: "Sample Clinic - Messages" becomes "Messages". A title that parses as a URL is
        // shown as empty rather than as the address.
        val pageTitle = when {
            title.startsWith(NYU_MYCHART_TITLE_PREFIX, true) -> title
                .replaceFirst(NYU_MYCHART_TITLE_PREFIX, "")
                .trimStart()
            title.startsWith(NYU_TITLE_PREFIX, true) -> title
                .replaceFirst(NYU_TITLE_PREFIX, "")
                .trimStart()
            URLUtil.isValidUrl(title) -> ""
            else -> title
        }

        customWebViewCallback.setTitle(pageTitle)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Answers any earlier pending request with null before replacing it, so the page is not
        // left waiting on a callback that nothing will answer.
        mUploadMessage?.onReceiveValue(null)
        mUploadMessage = filePathCallback

        if (fileChooserParams?.acceptTypes?.contains(MIME_TYPE_IMAGE) == true) {
            // This is the image upload case, so must show a custom image dialog.
            if (fileChooserParams.isCaptureEnabled) {
                // Capture only mode should result in asking the user if they wants to take a photo
                // or select an image from their gallery.
                customWebViewCallback.showImageUploadOptions()
            } else {
                // Otherwise it must be gallery only upload.
                val isMultiSelectEnabled = (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
                val intent = intentFactory.makeImageChooserIntent(isMultiSelectEnabled)

                customWebViewCallback.showFileChooser(intent)
            }

            // Returning true means this client owns the request, and the result must arrive later
            // through setFileResult.
            return true
        } else if (fileChooserParams != null) {
            // This is the default case for which no intent specifies.
            val intent: Intent? = fileChooserParams.createIntent()

            if (intent != null) {
                // If mode is Open Multiple, make sure we check multiple.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE)

                customWebViewCallback.showFileChooser(intent)

                return true
            }
        }

        // Reached when params are null or createIntent returns null.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    /**
     * Delivers the value once and then clears it, so a repeated call does nothing.
     */
    override fun setFileResult(result: Array<Uri>?) {
        mUploadMessage?.onReceiveValue(result)
        mUploadMessage = null
    }

}
