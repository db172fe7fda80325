/*
 * Entry screen for MyChart: it inflates its layout, hides the action bar, gets its presenter by
 * Dagger injection, then registers itself as the view and asks for the springboard.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart

import android.app.Activity
import android.os.Bundle

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class MyChartActivity : BaseActivity(), MyChartContracts.View {

    @Inject lateinit var mainRouter: RoutingContracts.IMainRouter
    @Inject lateinit var myChartPresenter: MyChartContracts.Presenter

    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvtivity_mychart)
        supportActionBar?.hide()

        // This must run before the presenter is used, since the injected fields are lateinit and
        // throw if read before they are set.
        injectDependencies()

        // The view is set before presentSpringboard, which reads it.
        myChartPresenter.view = this
        myChartPresenter.presentSpringboard()
    }

    private fun injectDependencies() = AndroidInjection.inject(this)
}
