/*
 * Yields the compatible devices presenter by fetching an interactor and a router from their
 * providers and passing both, in that order, to the module's presenter method through a static
 * helper. The helper applies a non-null check to whatever the module returns. The factory stores
 * nothing between calls, so every get() repeats the whole fetch.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesContracts;

public final class BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory implements Factory<CompatibleDevicesContracts.Presenter> {
  private final BelnovelCompatibleDevicesModule module;

  private final Provider<CompatibleDevicesContracts.Interactor> interactorProvider;

  private final Provider<CompatibleDevicesContracts.Router> routerProvider;

  public BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory(
      BelnovelCompatibleDevicesModule module,
      Provider<CompatibleDevicesContracts.Interactor> interactorProvider,
      Provider<CompatibleDevicesContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CompatibleDevicesContracts.Presenter get() {
    // Java evaluates the arguments left to right, so the interactor provider runs before the
    // router provider; if either throws, the module is never reached.
    return provideBelnovelCompatibleDevicesPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory create(BelnovelCompatibleDevicesModule module, Provider<CompatibleDevicesContracts.Interactor> interactorProvider, Provider<CompatibleDevicesContracts.Router> routerProvider) {  
    return new BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static CompatibleDevicesContracts.Presenter provideBelnovelCompatibleDevicesPresenter(BelnovelCompatibleDevicesModule instance, CompatibleDevicesContracts.Interactor interactor, CompatibleDevicesContracts.Router router) {
    // A null presenter from the module causes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelCompatibleDevicesPresenter(interactor, router));
  }
}
