/*
 * Declares the contracts the web view feature is split into: the View the activity implements, the
 * Presenter it drives, an Interactor for patient and URL lookups, a Router for leaving the screen,
 * intent factories and the upload options dialog. The Presenter holds the View as a settable
 * property, and the activity calls into the Presenter for camera, file choosers, deep links,
 * external pages and error tracking. Interactor lookups deliver their results through listener
 * callbacks rather than return values.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener
import java.util.HashMap
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.webview.base.listeners.MyChartUrlCallback

class WebViewContracts {
    interface View {
        /**
         * Gives the presenter an AppCompatActivity to launch from and register results against.
         */
        val activity: AppCompatActivity

        fun presentPage(url: String)

        fun open(url: String)

        fun showProgressBar()

        fun dismissProgressBar()

        fun dismissWebView()

        fun showLongToast(message: String)

        fun showErrorDialog()

        fun setTitle(title: String)

        fun onCancelFileUpload()

        fun onCaptureImageSelected()

        fun onExistingPhotoUploadSelected()

        /**
         * The result code and Intent are forwarded unchanged so the web view can complete its
         * pending file request.
         */
        fun onFileRequestResult(resultCode: Int, data: Intent?)

        fun onImageCaptureResult(resultCode: Int, imageFileUri: Uri)

    }

    interface Presenter {
        /**
         * The activity assigns itself in onCreate right after injection.
         */
        var view: View

        /**
         * Read once by the activity in setUpWebView and passed to the custom web view's setUp.
         */
        val whiteListedDomains: Array<String>

        fun presentRadiology(uri: Uri?)

        fun presentFdiPage(uri: Uri?)

        fun presentCheckout(uri: Uri?)

        fun presentMyChartFeature(uri: Uri)

        fun presentActivityForUri(uri: Uri)

        fun presentActivityForEpicDeepLinkUri(url: Uri)

        fun open(url: String)

        fun launchImageFileChooser()

        fun launchCamera()

        fun launchFileChooser(intent: Intent)

        fun onAgreeCameraProminentAccess()

        fun onSkipCameraProminentAccess()

        fun onAgreeStorageProminentAccess()

        fun onSkipStorageProminentAccess()

        /**
         * The activity calls this in onCreate and unRegisterActivityResults in onDestroy, so each
         * registration is paired with one teardown.
         */
        fun registerForActivityResults()

        fun unRegisterActivityResults()

        /**
         * Returns the application version name
         */
        fun getVersionName(): String

        /**
         * These tracking calls receive the web view's nullable arguments exactly as reported, so
         * implementations must accept nulls.
         */
        fun trackConnectivityError(url : Uri?, description: CharSequence?)

        fun trackHttpError(url : Uri?, statusCode: Int?)

        fun trackSslError(url: String?, primaryError: Int?)

        fun requestExternalPdfViewer(url: Uri?)

        /**
         * Returns the FDI Link Callback
         */
        fun getFDILinkCallback(): IWPFDILinkListener?

        /**
         * Returns the implementation for MyChartUrlCallback
         */
        fun getMyChartUrlCallback(): MyChartUrlCallback

        /**
         * In the activity this is called only after the user confirms the redirection dialog.
         */
        fun requestExternalBrowser(url : Uri)
    }

    interface Interactor : AppContracts.Interactor {
        /**
         * Returns the patient instance
         */
        fun getPatient(): IWPPatient?

        /**
         * Returns the whitelisted domains
         */
        fun getWhiteListedDomains() : Array<String>?

        /**
         * Returns the FDI URL to the listener interface
         */
        fun getFdiURL(fdiId: String,
                      callback: IWPFDILinkListener,
                      patient: IWPPatient,
                      context: Context)

        /**
         * The URL arrives through myChartUrlCallback; mode may be null.
         */
        fun getMyChartFeatureUrl(context: Context, mode: String?, params: HashMap<String, String>,
                                 myChartUrlCallback: MyChartUrlCallback)
    }

    interface Router : RoutingContracts.IChildRouter {
        /**
         * Each routing method takes the Activity to start the next screen from.
         */
        fun presentActivityForUri(uri: Uri, view: Activity)

        fun presentEpicDeepLinkUri(url: Uri, activity: Activity)

        fun openExternalPdfViewer(url: Uri?, activity: Activity)

        fun requestExternalBrowser(url: Uri, activity: Activity)
    }

    interface Intents {
        /**
         * Contexts and URIs may be null, and most factories return a nullable Intent;
         * getBrowserIntent is the one that always returns an Intent.
         */
        fun getIntentForWebView(context: Context?, uri: Uri?): Intent?

        fun getIntentForFDIWebView(context: Context?, uri: Uri?): Intent?

        fun getBrowserIntent(url: Uri?) : Intent

        fun getIntentForMyChartWebView(context: Context?, uri: Uri?): Intent?

        fun getIntentForCheckoutWebView(context: Context?, uri: Uri?): Intent?

        fun getIntentForRadiologyWebView(context: Context?, uri: Uri?): Intent?
    }

    interface ImageUploadOptionsDialog {
        /**
         * Called from the activity's showImageUploadOptions; View declares onCaptureImageSelected,
         * onExistingPhotoUploadSelected and onCancelFileUpload to receive the choice.
         */
        fun show()
    }
}
