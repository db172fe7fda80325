package org.obvalix.clinical.mychart.coreactivities.uriintercept

import android.app.Activity
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

/**
 * Shows a progress screen while an incoming uri is handed to the presenter, which routes it
 * to the matching activity.
 */
open class UriInterceptActivity : BaseActivity(), UriInterceptContracts.View {

    @Inject
    lateinit var mainRouter: RoutingContracts.IMainRouter

    @Inject
    lateinit var uriInterceptPresenter: UriInterceptContracts.Presenter

    override fun getActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_progress)
        // Injection has to come before the presenter is touched on the next line, or the lateinit
        // field is still uninitialized.
        injectDependencies()
        uriInterceptPresenter.view = this
        initViews()
        checkAndPresentActivityIfRequired()
    }

    private fun initViews() {
        supportActionBar?.hide()
        findViewById<ConstraintLayout>(R.id.progressRootView).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Routes immediately only for post-login intents; without the extra, nothing is presented here
     * and the uri is left to onStart.
     */
    internal fun checkAndPresentActivityIfRequired() {
        if (intent.getBooleanExtra(IS_POST_LOGIN, false)) {
            val standardUri = uriInterceptPresenter.getStandardUri(intent.data)
            uriInterceptPresenter.presentActivityForUri(standardUri)
        }
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return to this activity, with the intent's data, which
        // can be null.
        uriInterceptPresenter.onActivityStarted(intent.data)
    }

    companion object {
        /*
         * Intent extra marking that the user has already logged in, so the activity for the
         * uri can be presented right away.
         */
        const val IS_POST_LOGIN = "is_post_login"
    }
}
