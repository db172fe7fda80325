/*
 * Supplies a ConnectionContracts.Presenter that the connection module builds from a
 * BluetoothContracts.Interactor. The interactor comes from a provider on each get(). This
 * presenter and the Bluetooth presenter therefore get one shared interactor or separate ones
 * according to how that provider is bound.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionContracts;

public final class BelnovelConnectionModule_ProvideConnectionPresenterFactory implements Factory<ConnectionContracts.Presenter> {
  private final BelnovelConnectionModule module;

  private final Provider<BluetoothContracts.Interactor> interactorProvider;

  public BelnovelConnectionModule_ProvideConnectionPresenterFactory(BelnovelConnectionModule module,
      Provider<BluetoothContracts.Interactor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConnectionContracts.Presenter get() {
    // The interactor is fetched only when get() runs, not when the factory is created, so building
    // it waits until a presenter is actually wanted.
    return provideConnectionPresenter(module, interactorProvider.get());
  }

  public static BelnovelConnectionModule_ProvideConnectionPresenterFactory create(
      BelnovelConnectionModule module, Provider<BluetoothContracts.Interactor> interactorProvider) {
    return new BelnovelConnectionModule_ProvideConnectionPresenterFactory(module, interactorProvider);
  }

  public static ConnectionContracts.Presenter provideConnectionPresenter(
      BelnovelConnectionModule instance, BluetoothContracts.Interactor interactor) {
    // The module receives the interactor as given; only the module's return value is checked, and
    // a null raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionPresenter(interactor));
  }
}
