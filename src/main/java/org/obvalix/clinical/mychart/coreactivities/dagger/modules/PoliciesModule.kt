/*
 * Binds the policies screens' presenters and the disclaimer interactor for Dagger. A request for
 * DisclaimerContracts.Presenter makes Dagger first call provideDisclaimerInteractor, then hand
 * that interactor and the shared policies router to the presenter. Nothing here is scoped, so each
 * request builds fresh objects.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerContracts
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerInteractor
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerPresenter
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesContracts
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

@Module
class PoliciesModule {

    @Provides
    fun provideOurPoliciesPresenter(policiesRouter: PoliciesContracts.Router): OurPoliciesContracts.Presenter {
        return OurPoliciesPresenter(policiesRouter)
    }

    @Provides
    fun provideDisclaimerInteractor(segment: ServicesContracts.Segment, disclaimerTracker: ServicesContracts.DisclaimerTracker) : DisclaimerContracts.Interactor {
        return DisclaimerInteractor(segment, disclaimerTracker)
    }

    @Provides
    fun provideDisclaimerPresenter(policiesRouter: PoliciesContracts.Router, disclaimerInteractor: DisclaimerContracts.Interactor) : DisclaimerContracts.Presenter {
        // The interactor binding is unscoped, so each disclaimer presenter gets its own interactor
        // and two presenters never share one interactor instance.
        return DisclaimerPresenter(policiesRouter, disclaimerInteractor)
    }

}
