/*
 * Handles the onboarding actions. It keeps the view from viewCreated and routes each button
 * through the rpm router using the view's context. It records a segment state on creation and an
 * action tag after each navigation call.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class RPMOnBoardingPresenter(private val rpmRouter: RPMContracts.RPMRouter,
                      private val interactor: RPMOnBoardingContracts.Interactor)
    : RPMOnBoardingContracts.Presenter{

    override lateinit var view: RPMOnBoardingContracts.View

    /**
     * This must run before either click handler, since view is lateinit.
     */
    override fun viewCreated(view: RPMOnBoardingContracts.View) {
        this.view = view
        interactor.trackStateFor(Segment.StateTag.RPM_ON_BOARDING_VIEW.tag, null)
    }

    override fun onViewMyReadingClick() {
        this.rpmRouter.presentTrackMyHealth(view.getViewContext())
       interactor.trackActionFor(Segment.ActionTag.RPM_ON_BOARDING_VIEW_MY_READING_CLICK.tag, null)
    }

    override fun onAddManualReadingClick() {
        // This is empty when the launching intent had no URL extra, and it is still passed to the
        // router.
        val deepLink = view.getAddManualReadingDeepLink()
        this.rpmRouter.navigateToMyChartDeepLink(deepLink, view.getViewContext())
        interactor.trackActionFor(Segment.ActionTag.RPM_ON_BOARDING_START_CLICK.tag, null)
    }
}
