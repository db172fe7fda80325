/*
 * Shows one policy page in a WebView, taking the page address and screen title from intent extras
 * that getIntent puts in. onCreate finds the WebView, sets the title, configures the WebView and
 * starts loading, then registers the back callback. Closing through the menu item or through back
 * finishes the activity with a close transition.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.policyview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingCloseTransition

class PolicyWebViewActivity : BaseActivity(), PolicyWebViewContracts.View {

    private lateinit var policyView: WebView

    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_web_view)
        initViews()
        setUpViews()

        registerOnBackPressedCallback()
    }

    private fun initViews() {
        policyView = findViewById(R.id.wv_policy_view)
    }

    private fun setUpViews() {
        setTitle()
        setUpPolicyView()
    }

    /**
     * If no title extra is present, the screen keeps its default title.
     */
    private fun setTitle() {
        val title = intent.getStringExtra(TITLE_KEY)
        title ?: return
        super.setTitle(title)
    }

    /**
     * Settings are applied before loadUrl so the first load uses them; a missing url extra leaves
     * the WebView configured but blank.
     */
    private fun setUpPolicyView() {
        policyView.settings.domStorageEnabled = true
        // Overview mode together with a wide viewport zooms the page out to fit the screen width.
        policyView.settings.loadWithOverviewMode = true
        policyView.settings.useWideViewPort = true
        // Skips the cache, so the policy is fetched from the network each time the screen opens.
        policyView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        policyView.isFocusableInTouchMode = true

        val url = intent.getStringExtra(URL_KEY)
        url ?: return

        policyView.loadUrl(url)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_action_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.option_close -> {
                handleOnBackPressedCallback()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun handleOnBackPressedCallback() {
        finish()
        overridePendingCloseTransition()
    }

    companion object {
        private const val URL_KEY = "url_extra"
        private const val TITLE_KEY = "title_extra"
        /**
         * Builds the intent this activity expects, with url and title stored under the private
         * keys that setUpPolicyView and setTitle read back.
         */
        fun getIntent(context: Context, url: String, title: String): Intent {
            val intent = Intent(context, PolicyWebViewActivity::class.java)

            intent.putExtra(URL_KEY, url)
            intent.putExtra(TITLE_KEY, title)

            return intent
        }
    }
}
