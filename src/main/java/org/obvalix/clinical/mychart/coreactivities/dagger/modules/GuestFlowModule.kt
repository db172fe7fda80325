/*
 * Provides the guest flow presenter, which combines a router from the enclosing graph with a
 * GuestFlowInteractor built here from the Segment service.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowContracts
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowInteractor
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

@Module
class GuestFlowModule {

    @Provides
    fun providesGuestFlowPresenter(
            guestFlowRouter: GuestFlowContracts.Router,
            interactor: GuestFlowInteractor
    ): GuestFlowContracts.Presenter {
        return GuestFlowPresenter(guestFlowRouter, interactor)
    }

    /**
     * The concrete GuestFlowInteractor type is bound, not an interface, so the presenter provider
     * above asks for exactly this type; being unscoped, a new one is made per presenter.
     */
    @Provides
    fun providesGuestFlowInteractor(segmentService: ServicesContracts.Segment) : GuestFlowInteractor {
        return GuestFlowInteractor(segmentService)
    }
}
