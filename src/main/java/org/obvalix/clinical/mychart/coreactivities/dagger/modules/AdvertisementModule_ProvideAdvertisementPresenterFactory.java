/*
 * Builds the advertisement presenter on request. get() first pulls a router from its provider,
 * then passes it with the module to the static provideAdvertisementPresenter, which calls the
 * module and rejects a null result. The static create and provideAdvertisementPresenter methods
 * let a component either keep this factory around or call the module directly with an already
 * resolved router.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementContracts;

public final class AdvertisementModule_ProvideAdvertisementPresenterFactory implements Factory<AdvertisementContracts.Presenter> {
  private final AdvertisementModule module;

  /**
   * This provider is queried again on every get(), so whether presenters share one router depends
   * on how the router binding is scoped.
   */
  private final Provider<AdvertisementContracts.Router> advertisementRouterProvider;

  public AdvertisementModule_ProvideAdvertisementPresenterFactory(AdvertisementModule module,
      Provider<AdvertisementContracts.Router> advertisementRouterProvider) {
    this.module = module;
    this.advertisementRouterProvider = advertisementRouterProvider;
  }

  @Override
  public AdvertisementContracts.Presenter get() {
    return provideAdvertisementPresenter(module, advertisementRouterProvider.get());
  }

  public static AdvertisementModule_ProvideAdvertisementPresenterFactory create(
      AdvertisementModule module,
      Provider<AdvertisementContracts.Router> advertisementRouterProvider) {
    return new AdvertisementModule_ProvideAdvertisementPresenterFactory(module, advertisementRouterProvider);
  }

  public static AdvertisementContracts.Presenter provideAdvertisementPresenter(
      AdvertisementModule instance, AdvertisementContracts.Router advertisementRouter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementPresenter(advertisementRouter));
  }
}
