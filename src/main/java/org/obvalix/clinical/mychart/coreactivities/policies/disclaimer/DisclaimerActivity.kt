/*
 * Shows the bundled privacy policy in a web view with accept and cancel buttons, and passes every
 * user choice to an injected presenter. Button clicks reach the activity through small listener
 * objects. The activity forwards them to the presenter, which decides whether to track the event,
 * move to login or ask for confirmation through the dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity

class DisclaimerActivity : BaseActivity(), DisclaimerContracts.View, DisclaimerContracts.ClickListeners {

    @Inject
    lateinit var disclaimerPresenter: DisclaimerContracts.Presenter

    /**
     * Exposes this screen so the presenter can hand it to the router for navigation.
     */
    override val activity: Activity
        get() = this

    companion object {

        const val PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html"

        fun getIntent(activity: Activity): Intent {
            return Intent(activity, DisclaimerActivity::class.java)
        }

    }

    lateinit private var policyView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)

        // Injection must run before the presenter is used on the next line, or reading the
        // lateinit property would throw. The presenter receives the view here, before the web view
        // and buttons are wired.
        injectDependencies()
        disclaimerPresenter.viewCreated(this)
        initViews()
        setUpPolicyView()
        setListeners()
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun initViews() {
        policyView = findViewById(R.id.wv_policy_view)
    }

    private fun setUpPolicyView() {
        policyView.apply {
            // Overview mode and a wide viewport fit the page to the screen width. The page is
            // loaded without using the web view cache.
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            isFocusableInTouchMode = true
            loadUrl(PRIVACY_POLICY_URL)
        }
    }

    private fun setListeners() {
        findViewById<Button>(R.id.btn_accept).setOnClickListener(DisclaimerAcceptClickListener(this))
        findViewById<Button>(R.id.btn_cancel).setOnClickListener(DisclaimerCancelClickListener(this))
    }

    override fun showConfirmationDialog() {
        // The presenter logs the dialog view event only after the dialog has been shown.
        DisclaimerConfirmationDialog(this).show()
        disclaimerPresenter.onDisclaimerDialogView()
    }

    override fun onAcceptClick() {
        disclaimerPresenter.onDisclaimerAccepted()
    }

    override fun onCancelClick() {
        disclaimerPresenter.onDisclaimerRejected()
    }

    override fun OnAcceptClickFromConfirmationDialog() {
        disclaimerPresenter.onDisclaimerAcceptedFromConfirmationDialog()
    }

}
