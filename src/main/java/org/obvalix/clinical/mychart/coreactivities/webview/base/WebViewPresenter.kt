/*
 * Drives a web view screen: it turns incoming deep-link URIs into page URLs, opens them through
 * the view, and runs the file-upload and camera-capture flows with their permission prompts. The
 * radiology, checkout and FDI-page handlers store the URI in uri and then ask the interactor for a
 * link. fdiLinkCallback later merges the stored URI's query parameters into that link, then either
 * opens it or reroutes scheduling links through presentMyChartFeature. The camera path shares
 * imageFileUri across the storage check, file creation, camera permission and capture result.
 * registerForActivityResults must run before any launch method, and unRegisterActivityResults
 * releases the same four launchers.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener
import java.util.Locale
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.extensions.getAppVersionName
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureUtil
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.utils.FdiHelper
import org.obvalix.clinical.mychart.coreactivities.utils.NyuFileUtil
import org.obvalix.clinical.mychart.coreactivities.utils.PermissionUtil
import org.obvalix.clinical.mychart.coreactivities.utils.Uris
import org.obvalix.clinical.mychart.coreactivities.webview.base.listeners.CameraAccessProminentDisclosureListener
import org.obvalix.clinical.mychart.coreactivities.webview.base.listeners.MyChartUrlCallback
import org.obvalix.clinical.mychart.coreactivities.webview.base.listeners.StorageAccessProminentDisclosureListener

class WebViewPresenter @Inject constructor(
    private val webViewInteractor: WebViewContracts.Interactor,
    private val webViewRouter: WebViewContracts.Router,
    private val intentFactory: FactoryContracts.Intents
) : WebViewContracts.Presenter {

    companion object {
        /**
         * Serves both as the path segment that marks a scheduling link and as the mode value sent
         * when that link is rerouted.
         */
        private const val PATH_SCHEDULING = "scheduling"
        private const val MYCHART_MODE = "mode"
        /**
         * Fallback code used in tracking tags when no error description or HTTP status is
         * available.
         */
        private const val UNKNOWN_ERROR = "unknown_error"
    }

    /**
     * Deep link most recently passed to a present method; it is read later, when fdiLinkCallback
     * fires, so it must be set before the FDI request starts, as those methods do.
     */
    internal var uri: Uri? = null
    override lateinit var view: WebViewContracts.View
    /**
     * The four launchers are assigned only in registerForActivityResults; launching or
     * unregistering before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var fileRequest: ActivityResultLauncher<Intent>
    internal lateinit var imageCaptureRequest: ActivityResultLauncher<Intent>
    internal lateinit var cameraPermissionRequest: ActivityResultLauncher<String>
    internal lateinit var storagePermissionRequest: ActivityResultLauncher<Array<String>>
    /**
     * Target of the current capture, set in createImageFileAndLaunchCamera and read both when
     * building the capture intent and when the result arrives.
     */
    internal var imageFileUri: Uri? = null

    /**
     * Both branches dismiss the progress bar shown by loadPageForFdiId. A null URL string does
     * nothing further and leaves the web view as it was, while an error closes it.
     */
    var fdiLinkCallback: IWPFDILinkListener = object : IWPFDILinkListener {
        override fun didGetUrlString(urlString: String?) {
            view.dismissProgressBar()
            urlString?.let {
                val url = getFdiLinkWithParams(it)
                // A link with a path segment such as "Scheduling" matches in any case and is
                // rebuilt as a feature URL instead of being loaded directly.
                if (shouldNavigateToScheduling(url)) {
                    openCustomScheduling(url)
                } else {
                    open(url)
                }
            }
        }

        override fun didFailToGetUrl(error: WPAPIError?) {
            view.dismissProgressBar()
            view.dismissWebView()
        }
    }

    /**
     * Completes presentMyChartFeature: it hides that method's progress bar and opens the returned
     * URL, or closes the web view on failure.
     */
    var myChartUrlResponse: MyChartUrlCallback = object : MyChartUrlCallback {
        override fun onSuccess(myChartUrl: String) {
            view.dismissProgressBar()
            open(myChartUrl)
        }

        override fun onFailed(message: String?) {
            view.dismissProgressBar()
            view.dismissWebView()
        }
    }

    internal var fileRequestCallback = ActivityResultCallback<ActivityResult> {
        view.onFileRequestResult(it.resultCode, it.data)
    }

    /**
     * If imageFileUri is null, the result is dropped and the view is not notified.
     */
    internal var imageCaptureRequestCallback = ActivityResultCallback<ActivityResult> {
        imageFileUri?.let { file ->
            view.onImageCaptureResult(it.resultCode, file)
        }
    }

    /**
     * A grant goes straight to capture, because the image file was already created before the
     * camera prompt; a denial cancels the pending upload.
     */
    internal var cameraPermissionRequestCallback = ActivityResultCallback<Boolean> {
        if (it) {
            launchCameraIntent()
        } else {
            view.onCancelFileUpload()
        }
    }

    /**
     * Once every requested entry is granted, the flow resumes at file creation, so the camera
     * permission check still follows.
     */
    internal var storagePermissionRequestCallback = ActivityResultCallback<Map<String, Boolean>> {
        if (PermissionUtil.hasAllPermissionGranted(it)) {
            createImageFileAndLaunchCamera()
        } else {
            view.onCancelFileUpload()
        }
    }

    override fun presentActivityForUri(uri: Uri) {
        webViewRouter.presentActivityForUri(uri, view.activity)
    }

    override fun presentRadiology(uri: Uri?) {
        this.uri = uri
        val env = uri?.getQueryParameter("env")
        // The env query parameter, possibly null, picks which radiology FDI id to load.
        loadPageForFdiId(FdiHelper.getRadiologyFdiId(env))
    }

    override fun presentCheckout(uri: Uri?) {
        this.uri = uri
        val env = uri?.getQueryParameter("env")
        loadPageForFdiId(FdiHelper.getCheckoutFdiId(env))
    }

    /**
     * Sets the patient's name as the title and requests the link with fdiLinkCallback; without a
     * patient it records PATIENT_ID_NOT_FOUND_ERROR and shows an error dialog instead.
     */
    private fun loadPageForFdiId(fdiID: String) {
        val patient = webViewInteractor.getPatient() ?: webViewInteractor.getPatient()
        if (patient != null) {
            view.showProgressBar()
            view.setTitle(getPatientName(patient))
            webViewInteractor.getFdiURL(fdiID, getFDILinkCallback(), patient, view.activity)
        } else {
            webViewInteractor.trackActionFor(Segment.ActionTag.PATIENT_ID_NOT_FOUND_ERROR.tag, null)
            view.showErrorDialog()
        }
    }

    private fun getPatientName(patient: IWPPatient): String {
        // The nickname wins when set; otherwise the full name is used.
        return if (patient.nickname != null) patient.nickname else patient.fullname
    }

    override fun presentFdiPage(uri: Uri?) {
        this.uri = uri
        // Takes the third path segment and keeps only the part before the first '?', so segments
        // ["a","b","12?x=1"] give "12". A null URI or fewer than three segments yield null, which
        // closes the web view.
        val fdiId = uri?.pathSegments?.getOrNull(2)?.let {
            if (it.contains("?")) it.split("?")[0] else it
        }

        if (fdiId != null) {
            loadPageForFdiId(fdiId)
        } else {
            view.dismissWebView()
        }
    }

    override fun presentMyChartFeature(uri: Uri) {
        // Without a mode parameter there is nothing to request, so the web view closes. Every
        // other parameter name is copied into queryParams with its first value, so
        // ?mode=scheduling&dept=5 gives mode "scheduling" and {dept=5}.
        if (uri.queryParameterNames.contains(MYCHART_MODE)) {
            val mode = uri.getQueryParameter(MYCHART_MODE)
            val queryParams = HashMap<String, String>()
            uri.queryParameterNames.forEach {
                if (it != MYCHART_MODE) {
                    uri.getQueryParameter(it)?.let { value ->
                        queryParams.put(it, value)
                    }
                }
            }

            view.showProgressBar()
            webViewInteractor.getMyChartFeatureUrl(view.activity, mode, queryParams, getMyChartUrlCallback())
        } else {
            view.dismissWebView()
        }
    }

    override fun open(url: String) {
        view.open(url)
    }

    private fun shouldNavigateToScheduling(fdiLinkWithParams: String): Boolean {
        val uri = Uri.parse(fdiLinkWithParams)
        // Segments are lowercased with Locale.US, so "SCHEDULING" also matches, and a match at any
        // position counts.
        return uri.pathSegments.any { it.lowercase(Locale.US) == PATH_SCHEDULING }
    }

    /**
     * Rebuilds the link on Uris.MYCHART_FEATURE_URL with mode set to scheduling, plus each query
     * name from the link with its first value. It then hands the result to presentMyChartFeature,
     * which strips mode again and requests the feature URL.
     */
    private fun openCustomScheduling(fdiLinkWithParams: String) {
        val uri = Uri.parse(fdiLinkWithParams)
        val params = uri.queryParameterNames
        val builder = Uris.MYCHART_FEATURE_URL.buildUpon()
        builder.appendQueryParameter(MYCHART_MODE, PATH_SCHEDULING)

        params.forEach {
            builder.appendQueryParameter(it, uri.getQueryParameter(it))
        }

        val schedulingUri = builder.build()
        presentMyChartFeature(schedulingUri)
    }

    private fun getFdiLinkWithParams(url: String): String {
        val fdiLinkUri = Uri.parse(removeEmptyParameters(url))
        val builder = fdiLinkUri.buildUpon()
        uri?.let { deeplink ->
            deeplink.queryParameterNames.forEach {
                if (it != "env") {
                    builder.appendQueryParameter(it, deeplink.getQueryParameter(it))
                }
            }
        }

        return builder.build().toString()
    }

    /**
     * Drops one trailing '&' so that appended parameters do not follow an empty pair; "a?x=1&&"
     * becomes "a?x=1&", and an empty string is returned as it is.
     */
    private fun removeEmptyParameters(url: String): String {
        var updatedUrl = url
        if (updatedUrl.isNotEmpty() && updatedUrl[updatedUrl.lastIndex] == '&') {
            updatedUrl = updatedUrl.substring(0, updatedUrl.lastIndex)
        }

        return updatedUrl
    }

    override fun getFDILinkCallback(): IWPFDILinkListener = fdiLinkCallback

    override fun getMyChartUrlCallback(): MyChartUrlCallback = myChartUrlResponse

    /**
     * Must run early in the activity's life, because the AndroidX result API rejects registration
     * once the lifecycle has reached STARTED.
     */
    override fun registerForActivityResults() {
        registerForDataResults()
        registerForCameraPermissionResult()
        registerForStoragePermissionResult()
    }

    private fun registerForDataResults() {
        fileRequest = view.activity
            .registerForActivityResult(ActivityResultContracts.StartActivityForResult(), fileRequestCallback)
        imageCaptureRequest = view.activity
            .registerForActivityResult(ActivityResultContracts.StartActivityForResult(), imageCaptureRequestCallback)
    }

    private fun registerForCameraPermissionResult() {
        cameraPermissionRequest = view.activity
            .registerForActivityResult(ActivityResultContracts.RequestPermission(), cameraPermissionRequestCallback)
    }

    private fun registerForStoragePermissionResult() {
        storagePermissionRequest = view.activity
            .registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), storagePermissionRequestCallback)
    }

    /**
     * When no activity can handle the chooser intent, a toast is shown and the view is told to
     * cancel the upload.
     */
    override fun launchFileChooser(intent: Intent) {
        try {
            fileRequest.launch(intent)
        } catch (e: ActivityNotFoundException) {
            showToastAndCancelFileUpload(view.activity.getString(R.string.webview_error_action_not_supported))
            e.printStackTrace()
        }
    }

    override fun launchImageFileChooser() {
        launchFileChooser(intentFactory.makeImageChooserIntent(false))
    }

    override fun launchCamera() {
        // Above API 28 the storage check is skipped and the flow goes straight to file creation;
        // otherwise a disclosure is shown first, and the flow resumes in
        // onAgreeStorageProminentAccess.
        if (Build.VERSION.SDK_INT > 28 || PermissionUtil.hasStoragePermission(view.activity)) {
            createImageFileAndLaunchCamera()
        } else {
            requestStorageProminentDisclosure()
        }
    }

    private fun requestStorageProminentDisclosure() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ProminentDisclosureUtil
            .handleProminentDisclosure(view.activity, permissions, StorageAccessProminentDisclosureListener(this))
    }

    /**
     * Releases the four launchers assigned in registerForActivityResults; calling this without
     * that registration throws.
     */
    override fun unRegisterActivityResults() {
        fileRequest.unregister()
        imageCaptureRequest.unregister()
        cameraPermissionRequest.unregister()
        storagePermissionRequest.unregister()
    }

    override fun getVersionName(): String {
        // Joins the prefix resource and the app version name with a single space.
        return view.activity.getString(R.string.web_view_version_name_prefix) + " " + view.activity.getAppVersionName()
    }

    override fun requestExternalPdfViewer(url: Uri?) {
        webViewRouter.openExternalPdfViewer(url, view.activity)
    }

    override fun presentActivityForEpicDeepLinkUri(url: Uri) {
        webViewRouter.presentEpicDeepLinkUri(url, view.activity)
    }

    /**
     * Turns the description into a code and formats it into WEB_VIEW_GENERIC_ERROR, falling back
     * to UNKNOWN_ERROR when the description is null.
     */
    override fun trackConnectivityError(url: Uri?, description: CharSequence?) {
        val code = getDescriptionCode(description) ?: UNKNOWN_ERROR
        webViewInteractor
            .trackActionFor(String.format(Segment.ActionTag.WEB_VIEW_GENERIC_ERROR.tag, code), null)
    }

    /**
     * Removes "net::ERR_" in any case and then lowercases, so "net::ERR_NAME_NOT_RESOLVED" becomes
     * "name_not_resolved"; text without the prefix is only lowercased.
     */
    private fun getDescriptionCode(description: CharSequence?): String? {
        return description?.run {
            this.toString()
                .replace("net::ERR_", "", true)
                .lowercase(Locale.US)
        }
    }

    /**
     * A status of 404 is formatted as "404" into the HTTP error tag; a null status uses
     * UNKNOWN_ERROR.
     */
    override fun trackHttpError(url: Uri?, statusCode: Int?) {
        val code = statusCode?.toString() ?: UNKNOWN_ERROR
        webViewInteractor
            .trackActionFor(String.format(Segment.ActionTag.WEB_VIEW_HTTP_ERROR.tag, code), null)
    }

    override fun trackSslError(url: String?, primaryError: Int?) {
        webViewInteractor.trackActionFor(Segment.ActionTag.WEB_VIEW_SSL_ERROR.tag, null)
    }

    /**
     * Creates a fresh cache file and passes it to clearOldTempImageFiles on the activity's
     * lifecycle scope before checking camera permission, so every capture path has a target in
     * imageFileUri. If no file can be made, the upload is cancelled with a toast.
     */
    private fun createImageFileAndLaunchCamera() {
        val file = NyuFileUtil.makeImageCacheFile(view.activity)
        if (file != null) {
            NyuFileUtil.clearOldTempImageFiles(file, view.activity, view.activity.lifecycleScope)
            imageFileUri = file

            if (PermissionUtil.hasCameraPermission(view.activity)) {
                launchCameraIntent()
            } else {
                requestCameraProminentDisclosure()
            }
        } else {
            showToastAndCancelFileUpload(view.activity.getString(R.string.webview_errror_something_went_wrong))
        }
    }

    private fun requestCameraProminentDisclosure() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        ProminentDisclosureUtil
            .handleProminentDisclosure(view.activity, permissions, CameraAccessProminentDisclosureListener(this))
    }

    /**
     * Does nothing if imageFileUri is null; a missing camera app produces a toast and cancels the
     * upload.
     */
    private fun launchCameraIntent() {
        imageFileUri?.let {
            val intent = intentFactory.makeImageCaptureIntent(it)
            try {
                imageCaptureRequest.launch(intent)
            } catch (e: ActivityNotFoundException) {
                showToastAndCancelFileUpload(view.activity.getString(R.string.webview_error_unable_to_find_camera))
                e.printStackTrace()
            }
        }
    }

    /**
     * Used when a launch or file creation fails; permission denials and skipped disclosures call
     * onCancelFileUpload directly, without a toast.
     */
    private fun showToastAndCancelFileUpload(message: String) {
        view.showLongToast(message)
        view.onCancelFileUpload()
    }

    /**
     * A null list from the interactor becomes an empty array, so callers never receive null.
     */
    override val whiteListedDomains: Array<String>
        get() = webViewInteractor.getWhiteListedDomains() ?: emptyArray()

    override fun requestExternalBrowser(url: Uri) {
        webViewRouter.requestExternalBrowser(url, view.activity)
    }

    /**
     * The grant or denial arrives in cameraPermissionRequestCallback.
     */
    override fun onAgreeCameraProminentAccess() {
        cameraPermissionRequest.launch(Manifest.permission.CAMERA)
    }

    override fun onSkipCameraProminentAccess() {
        view.onCancelFileUpload()
    }

    /**
     * Asks for both write and read storage; the result map goes to
     * storagePermissionRequestCallback, which requires every entry to be granted.
     */
    override fun onAgreeStorageProminentAccess() {
        storagePermissionRequest.launch(arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        )
    }

    /**
     * Skipping either disclosure cancels the upload without a toast.
     */
    override fun onSkipStorageProminentAccess() {
        view.onCancelFileUpload()
    }
}
