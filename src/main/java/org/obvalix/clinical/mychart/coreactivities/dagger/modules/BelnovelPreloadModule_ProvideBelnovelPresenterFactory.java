/*
 * Supplies the preload screen's Presenter by resolving a Router and an Interactor from their
 * providers and passing both to BelnovelPreloadModule.provideBelnovelPresenter. The stored
 * providers are not touched until get() runs. Because the Interactor slot matches the type built
 * by the preload interactor factory, one get() here can trigger the resolution of all four of that
 * Interactor's dependencies.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;

public final class BelnovelPreloadModule_ProvideBelnovelPresenterFactory
    implements Factory<BelnovelPreloadContracts.Presenter> {
  private final BelnovelPreloadModule module;

  private final Provider<BelnovelPreloadContracts.Router> routerProvider;

  /**
   * Expects a BelnovelPreloadContracts.Interactor, the type produced by
   * BelnovelPreloadModule_ProvideBelnovelInteractorFactory.
   */
  private final Provider<BelnovelPreloadContracts.Interactor> interactorProvider;

  public BelnovelPreloadModule_ProvideBelnovelPresenterFactory(
      BelnovelPreloadModule module,
      Provider<BelnovelPreloadContracts.Router> routerProvider,
      Provider<BelnovelPreloadContracts.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BelnovelPreloadContracts.Presenter get() {
    // The Router is resolved before the Interactor, matching the parameter order of
    // provideBelnovelPresenter(router, interactor).
    return provideBelnovelPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static BelnovelPreloadModule_ProvideBelnovelPresenterFactory create(
      BelnovelPreloadModule module,
      Provider<BelnovelPreloadContracts.Router> routerProvider,
      Provider<BelnovelPreloadContracts.Interactor> interactorProvider) {
    return new BelnovelPreloadModule_ProvideBelnovelPresenterFactory(
        module, routerProvider, interactorProvider);
  }

  public static BelnovelPreloadContracts.Presenter provideBelnovelPresenter(
      BelnovelPreloadModule module,
      BelnovelPreloadContracts.Router router,
      BelnovelPreloadContracts.Interactor interactor) {
    // The module's result is checked for null before it is returned, so a module that returns null
    // fails at injection time with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideBelnovelPresenter(router, interactor));
  }
}
