/*
 * Supplies the presenter for the recent-devices part of the dashboard, built by the dashboard
 * module from a router and an interactor. Both come from providers on each get(), the same
 * dependency types used by the main and no-recent-devices presenters. This class caches nothing,
 * so each call yields a fresh module call with whatever the providers return.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicseContracts;

public final class BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory implements Factory<RecentDevicseContracts.Presenter> {
  private final BelnovelDashboardModule module;

  private final Provider<BelnovelDashboardContracts.Router> routerProvider;

  private final Provider<BelnovelDashboardContracts.Interactor> interactorProvider;

  public BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory(BelnovelDashboardModule module,
      Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RecentDevicseContracts.Presenter get() {
    // Router first, then interactor, following Java's left-to-right argument evaluation; if the
    // router provider throws, the interactor is not fetched.
    return provideRecentDevicesPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory create(
      BelnovelDashboardModule module, Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    return new BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory(module, routerProvider, interactorProvider);
  }

  public static RecentDevicseContracts.Presenter provideRecentDevicesPresenter(
      BelnovelDashboardModule instance, BelnovelDashboardContracts.Router router,
      BelnovelDashboardContracts.Interactor interactor) {
    // Can be called directly with existing router and interactor objects; a null result from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentDevicesPresenter(router, interactor));
  }
}
