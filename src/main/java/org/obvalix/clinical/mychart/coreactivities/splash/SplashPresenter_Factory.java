/*
 * Builds SplashPresenter objects for Dagger from five dependencies: a pre-login advertisement
 * service, a splash router, an authenticator, a splash interactor and a launch tracker. Each get
 * call pulls one value from every stored provider and passes them in that fixed order to
 * newInstance, which calls the presenter's constructor. newInstance can also be used directly with
 * ready-made objects, bypassing the providers.
 */
package org.obvalix.clinical.mychart.coreactivities.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementServiceProvider;

  private final Provider<SplashContracts.Router> splashRouterProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  private final Provider<SplashContracts.Interactor> splashInteractorProvider;

  /**
   * Supplies the LaunchTracker that newInstance passes as the presenter's fifth and last
   * constructor argument.
   */
  private final Provider<ServicesContracts.LaunchTracker> userHelperProvider;

  public SplashPresenter_Factory(
      Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementServiceProvider,
      Provider<SplashContracts.Router> splashRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<SplashContracts.Interactor> splashInteractorProvider,
      Provider<ServicesContracts.LaunchTracker> userHelperProvider) {
    this.preLoginAdvertisementServiceProvider = preLoginAdvertisementServiceProvider;
    this.splashRouterProvider = splashRouterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.splashInteractorProvider = splashInteractorProvider;
    this.userHelperProvider = userHelperProvider;
  }

  @Override
  public SplashPresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // are not asked and no presenter is built.
    return newInstance(preLoginAdvertisementServiceProvider.get(), splashRouterProvider.get(), authenticatorProvider.get(), splashInteractorProvider.get(), userHelperProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<ServicesContracts.PreLoginAdvertisement> preLoginAdvertisementServiceProvider,
      Provider<SplashContracts.Router> splashRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<SplashContracts.Interactor> splashInteractorProvider,
      Provider<ServicesContracts.LaunchTracker> userHelperProvider) {
    return new SplashPresenter_Factory(preLoginAdvertisementServiceProvider, splashRouterProvider, authenticatorProvider, splashInteractorProvider, userHelperProvider);
  }

  /**
   * Each call constructs a new presenter; nothing is cached in this class, so any sharing of one
   * presenter has to come from whatever wraps this factory.
   */
  public static SplashPresenter newInstance(
      ServicesContracts.PreLoginAdvertisement preLoginAdvertisementService,
      SplashContracts.Router splashRouter, ServicesContracts.Authenticator authenticator,
      SplashContracts.Interactor splashInteractor, ServicesContracts.LaunchTracker userHelper) {
    return new SplashPresenter(preLoginAdvertisementService, splashRouter, authenticator, splashInteractor, userHelper);
  }
}
