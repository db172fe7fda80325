/*
 * Fills an AdvertisementActivity's main router and advertisement presenter fields from two Dagger
 * providers. The component gets an injector from create and then calls injectMembers for each
 * activity instance. injectMembers reads both providers and passes the values to the static
 * setters. The setters write the fields directly, so both fields must be visible from this
 * package. The setters can also be called one at a time with values the caller already holds.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement;

import dagger.MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

import javax.inject.Provider;

public final class AdvertisementActivity_MembersInjector implements MembersInjector<AdvertisementActivity> {
  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  private final Provider<AdvertisementContracts.Presenter> advertisementPresenterProvider;

  public AdvertisementActivity_MembersInjector(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<AdvertisementContracts.Presenter> advertisementPresenterProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.advertisementPresenterProvider = advertisementPresenterProvider;
  }

  public static MembersInjector<AdvertisementActivity> create(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<AdvertisementContracts.Presenter> advertisementPresenterProvider) {
    return new AdvertisementActivity_MembersInjector(mainRouterProvider, advertisementPresenterProvider);
  }

  @Override
  public void injectMembers(AdvertisementActivity instance) {
    // Each call asks both providers again, router first and presenter second. Whether they return
    // new or shared objects depends on how those types are bound.
    injectMainRouter(instance, mainRouterProvider.get());
    injectAdvertisementPresenter(instance, advertisementPresenterProvider.get());
  }

  public static void injectMainRouter(AdvertisementActivity instance,
      RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }

  public static void injectAdvertisementPresenter(AdvertisementActivity instance,
      AdvertisementContracts.Presenter advertisementPresenter) {
    instance.advertisementPresenter = advertisementPresenter;
  }
}
