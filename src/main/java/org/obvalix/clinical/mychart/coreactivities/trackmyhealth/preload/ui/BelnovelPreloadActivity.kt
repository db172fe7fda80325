package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity

/**
 * The landing page of every Belnovel route: shows progress while the presenter signs the patient
 * in to the Belnovel service, then the presenter's router opens the dashboard; on failure it tells
 * the user and closes.
 */
class BelnovelPreloadActivity : BaseActivity(), BelnovelPreloadContracts.View {

    @Inject
    lateinit var belnovelFdiPresenter: BelnovelPreloadContracts.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_belnovel_preload)
        AndroidInjection.inject(this)
        belnovelFdiPresenter.viewCreated(this)
    }

    override fun showProgress() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.belnovel_preload_container, BelnovelPreloadProgressFragment.newInstance(), PROGRESS_FRAGMENT)
            .commitAllowingStateLoss()
    }

    override fun dismissProgress() {
        supportFragmentManager.findFragmentByTag(PROGRESS_FRAGMENT)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun showErrorAndDismissView() {
        Toast.makeText(this, R.string.belnovel_preload_error, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun getViewContext(): Context = this

    companion object {
        private const val PROGRESS_FRAGMENT = "belnovel_preload_progress"

        fun getIntent(context: Context): Intent = Intent(context, BelnovelPreloadActivity::class.java)
    }
}
