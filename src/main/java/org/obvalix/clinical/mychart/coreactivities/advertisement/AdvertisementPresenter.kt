/*
 * Connects the view's activity to the injected router for leaving the advertisement screen.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement

import javax.inject.Inject

class AdvertisementPresenter @Inject constructor(
    private val advertisementRouter: AdvertisementContracts.Router
) : AdvertisementContracts.Presenter {
    /**
     * Set this before calling presentMyChartActivity, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: AdvertisementContracts.View

    override fun presentMyChartActivity() {
        advertisementRouter.presentMyChartActivity(view.activity)
    }
}
