/*
 * Supplies the settings screen's Presenter from an Interactor and a Router, each resolved from its
 * provider and passed to BelnovelSettingsModule.provideBelnovelSettingsPresenter. The constructor
 * and create take the interactor provider first and the router provider second, unlike the preload
 * presenter factory, which takes the router first. The two providers have different types, so
 * swapping them fails to compile rather than binding the wrong object.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts;

public final class BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory
    implements Factory<BelnovelSettingsContracts.Presenter> {
  private final BelnovelSettingsModule module;

  /**
   * Matches the type produced by BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory.
   */
  private final Provider<BelnovelSettingsContracts.Interactor> interactorProvider;

  private final Provider<BelnovelSettingsContracts.Router> routerProvider;

  public BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory(
      BelnovelSettingsModule module,
      Provider<BelnovelSettingsContracts.Interactor> interactorProvider,
      Provider<BelnovelSettingsContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BelnovelSettingsContracts.Presenter get() {
    // The Interactor is resolved before the Router, the reverse of the preload presenter. The
    // order follows provideBelnovelSettingsPresenter(interactor, router).
    return provideBelnovelSettingsPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory create(
      BelnovelSettingsModule module,
      Provider<BelnovelSettingsContracts.Interactor> interactorProvider,
      Provider<BelnovelSettingsContracts.Router> routerProvider) {
    return new BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory(
        module, interactorProvider, routerProvider);
  }

  public static BelnovelSettingsContracts.Presenter provideBelnovelSettingsPresenter(
      BelnovelSettingsModule module,
      BelnovelSettingsContracts.Interactor interactor,
      BelnovelSettingsContracts.Router router) {
    // A null from the module method throws a NullPointerException here rather than reaching the
    // caller of get().
    return Preconditions.checkNotNullFromProvides(
        module.provideBelnovelSettingsPresenter(interactor, router));
  }
}
