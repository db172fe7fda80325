/*
 * Creates the single-reading confirmation presenter from a Bluetooth interactor and router, which
 * are fetched from providers at each get() and passed, with the held module, to a static helper.
 * The helper forwards them to the module and stops a null presenter with a NullPointerException.
 * Apart from the presenter contract it returns, it follows the same steps as the multiple-reading
 * presenter factory.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingContracts;

public final class BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory implements Factory<ConfirmReadingContracts.Presenter> {
  private final BelnovelConnectionModule module;

  private final Provider<BluetoothContracts.Interactor> interactorProvider;

  private final Provider<BluetoothContracts.Router> routerProvider;

  public BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory(
      BelnovelConnectionModule module,
      Provider<BluetoothContracts.Interactor> interactorProvider,
      Provider<BluetoothContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ConfirmReadingContracts.Presenter get() {
    // The interactor provider runs before the router provider because Java evaluates arguments
    // left to right.
    return provideConfirmReadingPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  /**
   * create only wraps the constructor; no argument is checked for null at this point.
   */
  public static BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory create(BelnovelConnectionModule module, Provider<BluetoothContracts.Interactor> interactorProvider, Provider<BluetoothContracts.Router> routerProvider) {  
    return new BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static ConfirmReadingContracts.Presenter provideConfirmReadingPresenter(BelnovelConnectionModule instance, BluetoothContracts.Interactor interactor, BluetoothContracts.Router router) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmReadingPresenter(interactor, router));
  }
}
