package org.obvalix.clinical.mychart.coreactivities.splash

import android.app.Activity
import android.os.Bundle
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

/**
 * The splash activity upon launch of the MyChart application.
 *
 * Hands the launch intent's data and action to the presenter, which decides the next page.
 */

class SplashActivity : BaseActivity(), SplashContracts.View {

    @Inject
    lateinit var mainRouter: RoutingContracts.IMainRouter

    @Inject
    lateinit var splashPresenter: SplashContracts.Presenter

    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
        // The view must be set before presentNextPage, because the presenter reads view.activity
        // and its intent.
        splashPresenter.view = this //Set the view on the presenter.
        setUpAction()
    }

    override fun init() {
        AndroidInjection.inject(this)
    }

    private fun setUpAction() {
        val data = activity.intent.data
        val action = activity.intent.action
        splashPresenter.presentNextPage(data, action)
    }

    /**
     * The destroy life cycle method for the activity.
     * Notifies the presenter that the activity is being destroyed.
     */
    override fun onDestroy() {
        // Unregisters the presenter from the pre-login advertisement service. The activity is
        // going away, so that registration is dropped.
        splashPresenter.onActivityDestroyed()
        super.onDestroy()
    }
}
