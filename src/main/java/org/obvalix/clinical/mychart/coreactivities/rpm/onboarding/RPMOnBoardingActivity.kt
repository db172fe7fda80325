/*
 * Remote-monitoring onboarding screen that passes its two actions to an injected presenter and
 * closes on back. The activity is both the presenter's view, supplying its context and the deep
 * link from the launching intent, and the target of the click listeners. Launch it through
 * getIntent so that the URL extra is set.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity

class RPMOnBoardingActivity : BaseActivity(), RPMOnBoardingContracts.View,
    RPMOnBoardingContracts.ClickListeners {

    @Inject
    lateinit var rpmOnBoardingPresenter: RPMOnBoardingContracts.Presenter
    private lateinit var actionBarTitle : TextView
    private lateinit var viewMyReadingButton: Button
    private lateinit var startManualReadingButton: Button
    private lateinit var imageBack: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rpm_onboarding)
        // Injection must come before viewCreated, because rpmOnBoardingPresenter is lateinit and
        // reading it earlier throws.
        injectDependencies()
        rpmOnBoardingPresenter.viewCreated(this)
        // The view lookups must run before setUpViews and setOnClickListener, which read the
        // lateinit view fields.
        initViews()
        setUpViews()
        setOnClickListener()
    }


    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun initViews(){
        actionBarTitle = findViewById(R.id.nyu_header_title)
        imageBack = findViewById(R.id.iv_back)
        viewMyReadingButton = findViewById(R.id.btn_view_my_reading)
        startManualReadingButton = findViewById(R.id.btn_start_manual_reading)
    }

    private fun setUpViews(){
        window.statusBarColor = ContextCompat.getColor(this, R.color.purple_58)
        actionBarTitle.text = getString(R.string.rpm_on_boarding_title)
    }

    private fun setOnClickListener(){
        viewMyReadingButton.setOnClickListener(ViewMyReadingButtonClickListener(this))
        startManualReadingButton.setOnClickListener(StartManualReadingButtonClickListener(this))
        imageBack.setOnClickListener(BackButtonClickListener(this))
    }

    override fun getViewContext(): Context = this

    override fun getAddManualReadingDeepLink(): String {
       // A missing extra yields an empty string, never null.
       return intent.getStringExtra(URL_KEY).orEmpty()
    }

    override fun onViewMyReadingClick() {
        this.rpmOnBoardingPresenter.onViewMyReadingClick()
    }

    override fun addManualReadingClicked() {
       this.rpmOnBoardingPresenter.onAddManualReadingClick()
    }

    override fun onBackButtonClick() {
      this.finish()
    }

    companion object {
        /**
         * The same key is written by getIntent and read by getAddManualReadingDeepLink.
         */
        private const val URL_KEY = "url_extra"
        fun getIntent(url: String, context: Context ) : Intent{
            val intent = Intent(context, RPMOnBoardingActivity::class.java)
            intent.putExtra(URL_KEY, url)
            return intent
        }
    }
}
