/*
 * Builds a BluetoothContracts.Presenter from an interactor and a router, both fetched from
 * providers on each get() and passed to the connection module. The class stores neither
 * dependency, so each presenter gets whatever the two providers hand out at that moment. Whether
 * presenters share an interactor or router depends on how those providers are bound, not on this
 * class.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;

public final class BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory implements Factory<BluetoothContracts.Presenter> {
  private final BelnovelConnectionModule module;

  private final Provider<BluetoothContracts.Interactor> interactorProvider;

  private final Provider<BluetoothContracts.Router> routerProvider;

  public BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory(
      BelnovelConnectionModule module, Provider<BluetoothContracts.Interactor> interactorProvider,
      Provider<BluetoothContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BluetoothContracts.Presenter get() {
    // Java evaluates arguments left to right, so the interactor is requested before the router; if
    // the interactor provider throws, the router is never asked.
    return provideBelnovelBluetoothPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory create(
      BelnovelConnectionModule module, Provider<BluetoothContracts.Interactor> interactorProvider,
      Provider<BluetoothContracts.Router> routerProvider) {
    return new BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static BluetoothContracts.Presenter provideBelnovelBluetoothPresenter(
      BelnovelConnectionModule instance, BluetoothContracts.Interactor interactor,
      BluetoothContracts.Router router) {
    // Lets callers build a presenter from objects they already hold, without a factory; a null
    // from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelBluetoothPresenter(interactor, router));
  }
}
