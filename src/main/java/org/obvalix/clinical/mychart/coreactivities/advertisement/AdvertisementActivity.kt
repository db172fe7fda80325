/*
 * Hosts the advertisement screen. onCreate tints the status bar, runs Dagger injection, registers
 * itself as the presenter's view, and then fills the content area with an AdvertisementFragment
 * built from the launching intent's extras. Pressing back asks the presenter to open the chart
 * screen.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class AdvertisementActivity : BaseActivity(), AdvertisementContracts.View {
    override val activity: Activity get() = this

    @Inject lateinit var mainRouter: RoutingContracts.IMainRouter
    @Inject lateinit var advertisementPresenter: AdvertisementContracts.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.purple_58)
        injectDependencies()
        // This must come after injection, because the presenter field is only filled once
        // AndroidInjection has run.
        advertisementPresenter.view = this

        addAdvertisementFragment()
        registerOnBackPressedCallback()
    }

    private fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    private fun addAdvertisementFragment() {
        // The launching intent must carry extras, because the fragment reads the campaign id and
        // the cache file path from them.
        val extras = intent.extras!!
        val fragment = AdvertisementFragment.newInstance(extras)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun handleOnBackPressedCallback() {
        advertisementPresenter.presentMyChartActivity()
    }

    companion object {
        const val CAMPAIGN_ID_EXTRA = "campaign_id"
        const val CACHE_FILE_PATH_EXTRA = "cache_file_path"
    }
}
