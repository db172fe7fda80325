/*
 * Builds the splash presenter from five inputs: a pre-login advertisement service, a splash
 * router, an authenticator, a splash interactor and a launch tracker. Each get() pulls one value
 * from each provider and hands them, with the held module, to a static helper that calls the
 * module and rejects a null presenter. Nothing is stored between calls, so the providers run again
 * every time.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashContracts.Presenter> {
  private final SplashModule module;

  private final Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementProvider;

  private final Provider<SplashContracts.Router> splashRouterProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  private final Provider<SplashContracts.Interactor> splashInteractorProvider;

  /**
   * Typed as a LaunchTracker despite its field name; it is passed as the last argument of the
   * module call.
   */
  private final Provider<ServicesContracts.LaunchTracker> userHelperProvider;

  public SplashModule_ProvideSplashPresenterFactory(
      SplashModule module,
      Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementProvider,
      Provider<SplashContracts.Router> splashRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<SplashContracts.Interactor> splashInteractorProvider,
      Provider<ServicesContracts.LaunchTracker> userHelperProvider) {
    this.module = module;
    this.preLoginAdvertisementProvider = preLoginAdvertisementProvider;
    this.splashRouterProvider = splashRouterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.splashInteractorProvider = splashInteractorProvider;
    this.userHelperProvider = userHelperProvider;
  }

  @Override
  public SplashContracts.Presenter get() {
    // Arguments are evaluated left to right, so the providers run in field order; if one throws,
    // the later ones are not called and no presenter is made.
    return provideSplashPresenter(module, preLoginAdvertisementProvider.get(), splashRouterProvider.get(), authenticatorProvider.get(), splashInteractorProvider.get(), userHelperProvider.get());
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module, Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementProvider, Provider<SplashContracts.Router> splashRouterProvider, Provider<ServicesContracts.Authenticator> authenticatorProvider, Provider<SplashContracts.Interactor> splashInteractorProvider, Provider<ServicesContracts.LaunchTracker> userHelperProvider) {  
    return new SplashModule_ProvideSplashPresenterFactory(module, preLoginAdvertisementProvider, splashRouterProvider, authenticatorProvider, splashInteractorProvider, userHelperProvider);
  }

  public static SplashContracts.Presenter provideSplashPresenter(SplashModule instance, ServicesContracts.PreLoginAdvertisement preLoginAdvertisement, SplashContracts.Router splashRouter, ServicesContracts.Authenticator authenticator, SplashContracts.Interactor splashInteractor, ServicesContracts.LaunchTracker userHelper) {
    // The module method takes the five dependencies in the same order as this helper, and a null
    // return produces a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(preLoginAdvertisement, splashRouter, authenticator, splashInteractor, userHelper));
  }
}
