/*
 * Hosts a custom web view screen that loads the page named in the launching intent and keeps a
 * bottom bar of back, forward and reload buttons in step with loading. In onCreate, injection runs
 * before the presenter is given this activity as its view. Views are looked up before the web view
 * is set up, because setUp and the first open use those fields. The custom web view reports page
 * start, finish and failure through callbacks, which toggle the progress overlay, button
 * enablement and the optional version label. Uploads, deep links, external links and error
 * tracking are handed to the presenter, and each success flow shows a dialog whose dismissal
 * closes the screen.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingCloseTransition
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.extensions.showLongToast as showActivityLongToast
import org.obvalix.clinical.mychart.coreactivities.webview.base.customview.CustomWebViewCallback
import org.obvalix.clinical.mychart.coreactivities.webview.base.customview.CustomWebViewContracts

/**
 * The Activity that displays the url contents.
 * Make sure to provide a url in the intent using the [URL_KEY] key.
 */
open class WebViewActivity : BaseActivity(), WebViewContracts.View, CustomWebViewCallback {
    companion object {
        /**
         * Intent extra key read in setUpWebView; if it is absent, no page is opened at all.
         */
        const val URL_KEY = "url"
        private const val MENU_CLOSE = 11
        const val SHOW_VERSION_NUMBER_EXTRA = "show_version_number"
    }

    /**
     * Assigned in initViews by casting the web_view layout view, so that view must implement
     * NyuCustomWebView or the cast throws ClassCastException.
     */
    lateinit var customWebView: CustomWebViewContracts.NyuCustomWebView

    /**
     * Filled by AndroidInjection in injectDependencies; touching it earlier throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var webViewPresenter: WebViewContracts.Presenter

    @Inject
    lateinit var mainRouter: RoutingContracts.IMainRouter

    lateinit var prevButton: ImageView

    lateinit var nextButton: ImageView

    lateinit var reloadButton: ImageView

    lateinit var progressView: View

    lateinit var successView: View

    lateinit var imageUploadOptionsDialog: WebViewContracts.ImageUploadOptionsDialog

    lateinit var versionNumberTextView: TextView

    /**
     * Stays false unless the launching intent sets the show_version_number extra; even when true,
     * the label appears only while the web view has no previous page.
     */
    internal var hasToShowVersionNumber: Boolean = false

    lateinit var bottomNavigationBar: ConstraintLayout

    override val activity: AppCompatActivity
        get() = this

    /**
     * The order matters: setContentView must precede the findViewById calls in initViews, and
     * injection must precede the presenter assignment and every later use of the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        injectDependencies()
        webViewPresenter.view = this
        getExtraValues()
        initViews()
        setUpWebView()
        setOnClickListeners()
        webViewPresenter.registerForActivityResults()
        registerOnBackPressedCallback()
    }

    private fun injectDependencies() = AndroidInjection.inject(this)

    private fun getExtraValues() {
        hasToShowVersionNumber = intent.getBooleanExtra(SHOW_VERSION_NUMBER_EXTRA, false)
    }

    private fun initViews() {
        customWebView = findViewById<View>(R.id.web_view) as CustomWebViewContracts.NyuCustomWebView
        progressView = findViewById(R.id.progress_layout)
        nextButton = findViewById(R.id.nav_next)
        prevButton = findViewById(R.id.nav_previous)
        reloadButton = findViewById(R.id.nav_reload)
        successView = findViewById(R.id.success_view)
        imageUploadOptionsDialog = org.obvalix.clinical.mychart.coreactivities.webview.base.ImageUploadOptionsDialogImpl(this, this)
        versionNumberTextView = findViewById(R.id.tv_version_number)
        bottomNavigationBar = findViewById(R.id.bottom_nav_bar)
    }

    private fun setUpWebView() {
        // Buttons start disabled so nothing can navigate before the first load; onPageFinished or
        // onPageFailed enables them again.
        disableNavigationActions()
        customWebView.setUp(this, webViewPresenter.whiteListedDomains)
        // presentPage goes through open, which shows the progress overlay before the web view
        // starts loading.
        intent.getStringExtra(URL_KEY)?.let { presentPage(it) }
        // The text is set whatever the flag says; only its visibility, handled in
        // showVersionNumber, depends on hasToShowVersionNumber.
        versionNumberTextView.text = webViewPresenter.getVersionName()
    }

    private fun setOnClickListeners() {
        nextButton.setOnClickListener {
            customWebView.onNextPressed()
        }

        prevButton.setOnClickListener {
            customWebView.onPreviousPressed()
        }

        reloadButton.setOnClickListener {
            customWebView.onReloadPressed()
        }
    }

    override fun presentPage(url: String) {
        open(url)
    }

    override fun open(url: String) {
        showProgressBar()
        customWebView.open(url)
    }

    override fun showProgressBar() {
        progressView.visibility = View.VISIBLE
    }

    override fun dismissProgressBar() {
        progressView.visibility = View.GONE
    }

    /**
     * Shared exit path for the close menu item, back at the first page and every dialog dismissal
     * below; the close transition is applied right after finish.
     */
    override fun dismissWebView() {
        finish()
        overridePendingCloseTransition()
    }

    override fun onCancelFileUpload() {
        customWebView.cancelFileUpload()
    }

    override fun onCaptureImageSelected() {
        webViewPresenter.launchCamera()
    }

    override fun onExistingPhotoUploadSelected() {
        webViewPresenter.launchImageFileChooser()
    }

    override fun onFileRequestResult(resultCode: Int, data: Intent?) {
        customWebView.onFileRequestResult(resultCode, data)
    }

    override fun onImageCaptureResult(resultCode: Int, imageFileUri: Uri) {
        customWebView.onImageCaptureResult(resultCode, imageFileUri)
    }

    override fun showLongToast(message: String) {
        showActivityLongToast(message)
    }

    /**
     * Empty title; dismissing the dialog closes the screen, so this error ends the web view
     * session.
     */
    override fun showErrorDialog() {
        val message = getString(R.string.webview_errror_unexpected_error)
        showDialog("", message).setOnDismissListener {
            dismissWebView()
        }
    }

    override fun onPageStarted() {
        showProgressBar()
        disableNavigationActions()
        hideVersionNumber()
    }

    override fun onPageFinished() {
        setViewsToNonLoadingState()
    }

    private fun setViewsToNonLoadingState() {
        dismissProgressBar()
        enableNavigationActions()
        showVersionNumber()
    }

    override fun onPageFailed() {
        // The UI needs to update as if all loading operations have finished.
        setViewsToNonLoadingState()
    }

    /**
     * The bar is hidden unless there is history in some direction. Example: on the first page both
     * checks are false, so the bar is GONE; after one link, previous is true, so the bar shows
     * with back enabled and forward disabled. Reload is always enabled here.
     */
    private fun enableNavigationActions() {
        val nextEnabled = customWebView.hasNextPage()
        val previousEnabled = customWebView.hasPreviousPage()
        val showNavigationButtons = nextEnabled || previousEnabled
        bottomNavigationBar.visibility = if (showNavigationButtons) View.VISIBLE else View.GONE
        nextButton.isEnabled = nextEnabled
        prevButton.isEnabled = previousEnabled
        reloadButton.isEnabled = true
    }

    /**
     * Bar visibility is left as last set; only the enabled states change while loading.
     */
    private fun disableNavigationActions() {
        nextButton.isEnabled = false
        prevButton.isEnabled = false
        reloadButton.isEnabled = false
    }

    private fun hideVersionNumber() {
        versionNumberTextView.visibility = View.GONE
    }

    private fun showVersionNumber() {
        // Example: flag true on the first page shows the label; after navigating once,
        // hasPreviousPage is true, so the label hidden in onPageStarted stays hidden.
        if (hasToShowVersionNumber && !customWebView.hasPreviousPage()) {
            versionNumberTextView.visibility = View.VISIBLE
        }
    }

    override fun presentDeepLinkUri(url: Uri) {
        webViewPresenter.presentActivityForUri(url)
    }

    override fun presentEpicDeepLinkUri(url: Uri) {
        webViewPresenter.presentActivityForEpicDeepLinkUri(url)
    }

    /**
     * The cast makes this call resolve to Activity.setTitle(CharSequence) instead of recursing
     * into this String overload.
     */
    override fun setTitle(title: String) {
        setTitle(title as CharSequence)
    }

    /**
     * Shows the success overlay behind the dialog; closing the dialog closes the screen, the same
     * pattern as the two forgot-credential handlers.
     */
    override fun onScheduleSuccess() {
        successView.visibility = View.VISIBLE
        val message = getString(R.string.appointment_scheduled)
        showDialog("", message).setOnDismissListener {
            dismissWebView()
        }
    }

    override fun showFileChooser(intent: Intent) {
        webViewPresenter.launchFileChooser(intent)
    }

    override fun showImageUploadOptions() {
        imageUploadOptionsDialog.show()
    }

    override fun onForgotUsernameSuccess() {
        successView.visibility = View.VISIBLE
        val title = getString(R.string.nyu_alert_title_mychart_username);
        val message = getString(R.string.nyu_webview_forgot_username_success_message);
        showDialog(title, message).setOnDismissListener {
            dismissWebView()
        }
    }

    override fun onForgotPasswordSuccess() {
        successView.visibility = View.VISIBLE
        val title = getString(R.string.nyu_webview_alert_title_success);
        val message = getString(R.string.nyu_webview_forgot_password_success_message);
        showDialog(title, message).setOnDismissListener {
            dismissWebView()
        }
    }

    override fun requestExternalPdfViewer(url: Uri?) {
        webViewPresenter.requestExternalPdfViewer(url)
    }

    override fun requestToOpenGoogleCalendar(url: Uri) {
        val message = getString(R.string.webview_calendar_external_link_message)
        showRedirectionConfirmationDialog(message, url)
    }

    override fun onConnectivityError(url: Uri?, description: CharSequence?) {
        webViewPresenter.trackConnectivityError(url, description)
    }

    override fun onHttpError(url: Uri?, statusCode: Int?) {
        webViewPresenter.trackHttpError(url, statusCode)
    }

    override fun onSslError(url: String?, primaryError: Int?) {
        webViewPresenter.trackSslError(url, primaryError)
    }

    override fun requestExternalPage(url: Uri) {
        val message = getString(R.string.webview_external_link_message, url.toString())
        showRedirectionConfirmationDialog(message, url)
    }

    /**
     * Positive hands the URL to the presenter to open outside the app; the negative button has a
     * null listener, so it only dismisses the dialog and the user stays on the current page.
     */
    private fun showRedirectionConfirmationDialog(message: String, url: Uri) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.webview_external_dailog_positive_button),
                        { dialog, _ ->
                            webViewPresenter.requestExternalBrowser(url)
                            dialog.dismiss()
                        })
                .setNegativeButton(getString(R.string.webview_external_link_dialog_negative_button), null)
        builder.create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_web_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The close item dismisses the screen, but the superclass result is still returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            (R.id.option_close) -> dismissWebView()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With history, back goes to the previous page only while the prev button is enabled, so back
     * presses during a load are ignored. With no history, the screen closes.
     */
    override fun handleOnBackPressedCallback() {
        if (customWebView.hasPreviousPage()) {
            if (prevButton.isEnabled) customWebView.onPreviousPressed()
        } else {
            dismissWebView()
        }
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown, pairing with the registration made in
        // onCreate.
        webViewPresenter.unRegisterActivityResults()
        super.onDestroy()
    }
}
