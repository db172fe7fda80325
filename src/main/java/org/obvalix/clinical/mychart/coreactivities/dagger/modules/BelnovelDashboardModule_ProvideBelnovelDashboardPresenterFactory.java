/*
 * Builds the dashboard presenter from a router and an interactor, each fetched from its provider
 * on every get() and passed to the dashboard module. No dependency is stored between calls, so
 * each presenter receives whatever the providers return at that time. The interactor provider is
 * likely fed by the dashboard interactor factory, which in turn pulls a segment, so one presenter
 * request can set off that chain.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;

public final class BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory implements Factory<BelnovelDashboardContracts.Presenter> {
  private final BelnovelDashboardModule module;

  private final Provider<BelnovelDashboardContracts.Router> routerProvider;

  private final Provider<BelnovelDashboardContracts.Interactor> interactorProvider;

  public BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory(
      BelnovelDashboardModule module, Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BelnovelDashboardContracts.Presenter get() {
    // Arguments are evaluated left to right, so the router is fetched before the interactor, the
    // reverse of the Bluetooth presenter's order; an exception from the router provider means no
    // interactor is requested.
    return provideBelnovelDashboardPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory create(
      BelnovelDashboardModule module, Provider<BelnovelDashboardContracts.Router> routerProvider,
      Provider<BelnovelDashboardContracts.Interactor> interactorProvider) {
    return new BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory(module, routerProvider, interactorProvider);
  }

  public static BelnovelDashboardContracts.Presenter provideBelnovelDashboardPresenter(
      BelnovelDashboardModule instance, BelnovelDashboardContracts.Router router,
      BelnovelDashboardContracts.Interactor interactor) {
    // Takes ready-made router and interactor objects; only the module's return value is
    // null-checked, raising NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelDashboardPresenter(router, interactor));
  }
}
