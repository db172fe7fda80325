/*
 * Injects a SplashActivity's two dependencies, a main router and a splash presenter, for Dagger.
 * Both providers are kept from construction, and injectMembers takes one value from each and
 * writes it into the matching activity field through the static setters, which can also be called
 * on their own with ready objects.
 */
package org.obvalix.clinical.mychart.coreactivities.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  private final Provider<SplashContracts.Presenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<SplashContracts.Presenter> splashPresenterProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<SplashContracts.Presenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(mainRouterProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The router is fetched and set before the presenter is requested, so a presenter provider
    // that throws leaves the activity with its router set but no presenter.
    injectMainRouter(instance, mainRouterProvider.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectMainRouter(SplashActivity instance,
      RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }

  public static void injectSplashPresenter(SplashActivity instance,
      SplashContracts.Presenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
