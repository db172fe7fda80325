/*
 * Supplies NoRecentDeviceContracts.Presenter through the dashboard module. It uses the same two
 * dashboard dependency types as the main dashboard presenter, a router and an interactor. Both are
 * pulled from providers on each get(), so the sub-presenter and the main presenter share instances
 * only if those providers are bound to return shared ones.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceContracts;

public final class BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory implements Factory<NoRecentDeviceContracts.Presenter> {
  private final BelnovelDashboardModule module;

  /**
   * Same router type as the main dashboard presenter's; this field only points at a provider, so
   * sharing is decided by that provider.
   */
  private final Provider<BelnovelDashboardContracts.Router> routerProvider;

  private final Provider<BelnovelDashboardContracts.Interactor> interactorProvider;

  public BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory(BelnovelDashboardModule module,
      Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NoRecentDeviceContracts.Presenter get() {
    // The router is requested before the interactor because Java evaluates arguments left to
    // right; a failure in the first provider skips the second.
    return provideNoRecentDevicesPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory create(
      BelnovelDashboardModule module, Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    return new BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory(module, routerProvider, interactorProvider);
  }

  public static NoRecentDeviceContracts.Presenter provideNoRecentDevicesPresenter(
      BelnovelDashboardModule instance, BelnovelDashboardContracts.Router router,
      BelnovelDashboardContracts.Interactor interactor) {
    // A null presenter from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNoRecentDevicesPresenter(router, interactor));
  }
}
