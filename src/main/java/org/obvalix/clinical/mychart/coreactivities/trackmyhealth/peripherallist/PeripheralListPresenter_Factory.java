/*
 * Builds peripheral-list presenters from an interactor and a router. The factory stores both
 * providers, and each get() draws one of each and passes them to the presenter constructor in that
 * order.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeripheralListPresenter_Factory implements Factory<PeripheralListPresenter> {
  private final Provider<PeripheralListContracts.Interactor> interactorProvider;

  private final Provider<PeripheralListContracts.Router> routerProvider;

  public PeripheralListPresenter_Factory(
      Provider<PeripheralListContracts.Interactor> interactorProvider,
      Provider<PeripheralListContracts.Router> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PeripheralListPresenter get() {
    // The interactor is fetched before the router; if either provider throws, no presenter is
    // built.
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static PeripheralListPresenter_Factory create(
      Provider<PeripheralListContracts.Interactor> interactorProvider,
      Provider<PeripheralListContracts.Router> routerProvider) {
    return new PeripheralListPresenter_Factory(interactorProvider, routerProvider);
  }

  /**
   * Takes ready-made collaborators and bypasses both providers, forwarding them to the presenter
   * constructor unchanged.
   */
  public static PeripheralListPresenter newInstance(PeripheralListContracts.Interactor interactor,
      PeripheralListContracts.Router router) {
    return new PeripheralListPresenter(interactor, router);
  }
}
