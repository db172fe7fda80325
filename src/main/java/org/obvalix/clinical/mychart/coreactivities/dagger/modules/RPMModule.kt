/*
 * Binds the RPM onboarding presenter and its interactor for Dagger. A presenter request builds a
 * fresh Segment-backed interactor and pairs it with the RPM router.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingContracts
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingInteractor
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

@Module
class RPMModule {

    @Provides
    fun provideRPMOnBoardingInteractor(segment: ServicesContracts.Segment): RPMOnBoardingContracts.Interactor {
        return RPMOnBoardingInteractor(segment)
    }

    @Provides
    fun provideDisclaimerPresenter(router: RPMContracts.RPMRouter, interactor: RPMOnBoardingContracts.Interactor): RPMOnBoardingContracts.Presenter {
        return RPMOnBoardingPresenter(router, interactor)
    }
}
