/*
 * Assembles the presenter for confirming multiple readings from a Bluetooth interactor and a
 * Bluetooth router, both pulled from providers when get() runs. The values go through a static
 * helper to the module, whose return value must be non-null. The same interactor and router types
 * also feed the single-reading presenter factory.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingContracts;

public final class BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory implements Factory<ConfirmMultipleReadingContracts.Presenter> {
  private final BelnovelConnectionModule module;

  /**
   * Held as a provider rather than a value, so the interactor is obtained only when a presenter is
   * requested.
   */
  private final Provider<BluetoothContracts.Interactor> interactorProvider;

  private final Provider<BluetoothContracts.Router> routerProvider;

  public BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory(
      BelnovelConnectionModule module,
      Provider<BluetoothContracts.Interactor> interactorProvider,
      Provider<BluetoothContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ConfirmMultipleReadingContracts.Presenter get() {
    // The providers are invoked left to right on every call, the interactor first and the router
    // second.
    return provideConfirmMultipleReadingPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory create(BelnovelConnectionModule module, Provider<BluetoothContracts.Interactor> interactorProvider, Provider<BluetoothContracts.Router> routerProvider) {  
    return new BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static ConfirmMultipleReadingContracts.Presenter provideConfirmMultipleReadingPresenter(BelnovelConnectionModule instance, BluetoothContracts.Interactor interactor, BluetoothContracts.Router router) {
    // A null from the module becomes a NullPointerException here instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmMultipleReadingPresenter(interactor, router));
  }
}
