/*
 * Builds PeripheralListContracts.Presenter from an interactor and a router, fetched from their
 * providers on each get() and passed to the peripheral-list module. The interactor provider is
 * usually backed by the interactor factory, which fetches a segment, so one presenter request can
 * trigger that work too. This class stores neither dependency, so presenters share them only when
 * the providers do.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListContracts;

public final class BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory implements Factory<PeripheralListContracts.Presenter> {
  private final BelnovelPeripheralListModule module;

  private final Provider<PeripheralListContracts.Interactor> interactorProvider;

  private final Provider<PeripheralListContracts.Router> routerProvider;

  public BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory(
      BelnovelPeripheralListModule module,
      Provider<PeripheralListContracts.Interactor> interactorProvider,
      Provider<PeripheralListContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PeripheralListContracts.Presenter get() {
    // Left-to-right argument evaluation means the interactor is fetched before the router; if the
    // interactor provider throws, the router provider is never called.
    return provideBelnovelPeripheralListPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory create(
      BelnovelPeripheralListModule module,
      Provider<PeripheralListContracts.Interactor> interactorProvider,
      Provider<PeripheralListContracts.Router> routerProvider) {
    return new BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static PeripheralListContracts.Presenter provideBelnovelPeripheralListPresenter(
      BelnovelPeripheralListModule instance, PeripheralListContracts.Interactor interactor,
      PeripheralListContracts.Router router) {
    // Builds a presenter from objects the caller already holds, skipping the providers; a null
    // from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelPeripheralListPresenter(interactor, router));
  }
}
