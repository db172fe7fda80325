package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.content.Intent
import android.net.Uri

/**
 * Groups the contracts between the custom WebView, the screen that hosts it, and
 * CustomWebChromeClient, and holds no state. A file chooser request stays open until setFileResult
 * is called exactly once, with the chosen uris or with null to cancel. When nothing is pending, a
 * call to setFileResult has no effect. Image capture and file picker results come back through the
 * NyuCustomWebView methods, which end up calling setFileResult.
 */
class CustomWebViewContracts {
    /**
     * Interface used to communicate to the CustomWebView.
     */
    interface NyuCustomWebView {

        /**
         * Establishes the constructor using the required callback and config.
         */
        fun setUp(callbackCustom: CustomWebViewCallback, whiteListedDomains: Array<String>?)

        /**
         * Loads the html from the passed argument [url]
         */
        fun open(url: String)

        /**
         * Checks if there is a valid previous navigation in back history.
         *
         * @return True when there is and False when not.
         */
        fun hasPreviousPage(): Boolean

        /**
         * Checks if there is a valid next navigation in forward history.
         *
         * @return True when there is and False when not.
         */
        fun hasNextPage(): Boolean

        /**
         * Handles the next history when [NyuCustomWebView.hasNextPage] is true.
         */
        fun onNextPressed()

        /**
         * Handles the previous history when [NyuCustomWebView.hasPreviousPage] is true.
         */
        fun onPreviousPressed()

        /**
         * Handles the reload history of the webview
         */
        fun onReloadPressed()

        /**
         * Method is used by the activity class to notify the WebView that a Camera result
         * has occurred.
         *
         * @param resultCode This is the activity result code from [Activity.onActivityResult].
         * @param imageFileUri This is the file uri location from the capture result.
         */
        fun onImageCaptureResult(resultCode: Int, imageFileUri: Uri)

        /**
         * Method is used by the activity class to notify the WebView that a file upload result
         * has occurred.
         *
         * @param resultCode This is the activity result code from [Activity.onActivityResult].
         * @param data This is the activity result intent data that includes file info.
         */
        fun onFileRequestResult(resultCode: Int, data: Intent?)

        /**
         * This is used by the user to cancel a file upload, however the webview requires us to pass
         * null to cancel it.
         */
        fun cancelFileUpload()
    }

    /**
     * Interface implemented by [CustomWebChromeClient] to receive file chooser results.
     */
    interface WebChromeClient {
        /**
         * Passes the chosen file uris, or null to cancel, to the pending file chooser callback.
         */
        fun setFileResult(result: Array<Uri>?)
    }
}
