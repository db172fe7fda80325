/*
 * Builds the URI-intercept interactor and presenter. The interactor gets a Segment and the
 * disclaimer tracker. The presenter gets the router, the Branch and Firebase event services, a
 * Segment and that interactor. Because Segment is unscoped, the presenter and the interactor each
 * hold a separate Segment instance.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptInteractor
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptPresenter

@Module
class UriInterceptModule {

    @Provides
    fun provideUriInterceptInteractor(segment: ServicesContracts.Segment,
                                      disclaimerTracker: ServicesContracts.DisclaimerTracker): UriInterceptContracts.Interactor {
        return UriInterceptInteractor(segment, disclaimerTracker)
    }

    @Provides
    fun provideUriInterceptPresenter(uriInterceptRouter: UriInterceptContracts.Router,
                                     branchService: ServicesContracts.BranchService,
                                     firebaseEventLogger: ServicesContracts.FirebaseEvent,
                                     segment: ServicesContracts.Segment,
                                     uriInterceptInteractor: UriInterceptContracts.Interactor): UriInterceptContracts.Presenter {
        // Arguments are passed in the same order as the parameters, with the interactor last.
        return UriInterceptPresenter(uriInterceptRouter, branchService, firebaseEventLogger, segment, uriInterceptInteractor)
    }

}
