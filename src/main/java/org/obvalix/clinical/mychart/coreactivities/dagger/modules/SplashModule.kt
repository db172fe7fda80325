/*
 * Builds the splash screen's interactor and presenter. The interactor combines a Segment with the
 * disclaimer tracker, and the presenter receives it along with the pre-login advertisement
 * service, router, authenticator and launch tracker. Both providers are unscoped, so each splash
 * presenter gets a new interactor and a new advertisement service with its own coroutine scope.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts
import org.obvalix.clinical.mychart.coreactivities.splash.SplashInteractor
import org.obvalix.clinical.mychart.coreactivities.splash.SplashPresenter

@Module
class SplashModule {

    @Provides
    fun provideSplashInteractor(segment: ServicesContracts.Segment,
                                disclaimerTracker: ServicesContracts.DisclaimerTracker): SplashContracts.Interactor {
        return SplashInteractor(segment, disclaimerTracker)
    }

    @Provides
    fun provideSplashPresenter(preLoginAdvertisement: ServicesContracts.PreLoginAdvertisement,
                               splashRouter: SplashContracts.Router,
                               authenticator: ServicesContracts.Authenticator,
                               splashInteractor: SplashContracts.Interactor,
                               userHelper: ServicesContracts.LaunchTracker): SplashContracts.Presenter {
        return SplashPresenter(preLoginAdvertisement, splashRouter, authenticator, splashInteractor, userHelper)
    }

}
