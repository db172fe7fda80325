/*
 * Builds BelnovelSettingsPresenter instances for the dependency graph: get() asks the interactor
 * provider first and the router provider second, then passes both to newInstance, which calls the
 * two-argument constructor in that same order.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces BelnovelSettingsPresenter from an interactor and a router, each supplied by its own
 * provider.
 */
public final class BelnovelSettingsPresenter_Factory implements Factory<BelnovelSettingsPresenter> {
  private final Provider<BelnovelSettingsContracts.Interactor> interactorProvider;

  private final Provider<BelnovelSettingsContracts.Router> routerProvider;

  public BelnovelSettingsPresenter_Factory(
      Provider<BelnovelSettingsContracts.Interactor> interactorProvider,
      Provider<BelnovelSettingsContracts.Router> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BelnovelSettingsPresenter get() {
    // If the interactor provider throws, the router provider is never queried; both are asked
    // again on every get(), so two presenters share an object only when a provider returns the
    // same one twice.
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelSettingsPresenter_Factory create(
      Provider<BelnovelSettingsContracts.Interactor> interactorProvider,
      Provider<BelnovelSettingsContracts.Router> routerProvider) {
    return new BelnovelSettingsPresenter_Factory(interactorProvider, routerProvider);
  }

  public static BelnovelSettingsPresenter newInstance(BelnovelSettingsContracts.Interactor interactor,
      BelnovelSettingsContracts.Router router) {
    return new BelnovelSettingsPresenter(interactor, router);
  }
}
