/*
 * Holds a provider of the dashboard presenter and, when injectMembers runs, pulls one presenter
 * from it and writes it into the activity's field. The constructor and create are two ways to
 * build the same injector, and the static inject method lets a caller that already holds a
 * presenter set it without going through a provider.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on a BelnovelDashboardActivity after the system has constructed it, because
 * activities cannot receive constructor arguments.
 */
public final class BelnovelDashboardActivity_MembersInjector implements MembersInjector<BelnovelDashboardActivity> {
  private final Provider<BelnovelDashboardContracts.Presenter> belnovelDashboardPresenterProvider;

  public BelnovelDashboardActivity_MembersInjector(
      Provider<BelnovelDashboardContracts.Presenter> belnovelDashboardPresenterProvider) {
    this.belnovelDashboardPresenterProvider = belnovelDashboardPresenterProvider;
  }

  public static MembersInjector<BelnovelDashboardActivity> create(
      Provider<BelnovelDashboardContracts.Presenter> belnovelDashboardPresenterProvider) {
    return new BelnovelDashboardActivity_MembersInjector(belnovelDashboardPresenterProvider);
  }

  @Override
  public void injectMembers(BelnovelDashboardActivity instance) {
    // The provider is asked again on every call, so whether two activities share one presenter
    // depends on how that provider is scoped, not on this class.
    injectBelnovelDashboardPresenter(instance, belnovelDashboardPresenterProvider.get());
  }

  public static void injectBelnovelDashboardPresenter(BelnovelDashboardActivity instance,
      BelnovelDashboardContracts.Presenter belnovelDashboardPresenter) {
    instance.belnovelDashboardPresenter = belnovelDashboardPresenter;
  }
}
