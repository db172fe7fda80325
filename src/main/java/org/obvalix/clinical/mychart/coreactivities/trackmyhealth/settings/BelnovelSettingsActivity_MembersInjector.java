/*
 * Completes a BelnovelSettingsActivity that already exists by writing its presenter: injectMembers
 * asks the provider for a presenter and passes it to the static setter, which assigns the field
 * directly.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an existing BelnovelSettingsActivity; that field must stay
 * non-private and assignable from this package for the static setter to compile.
 */
public final class BelnovelSettingsActivity_MembersInjector
    implements MembersInjector<BelnovelSettingsActivity> {
  /**
   * Queried once per injectMembers call, so injecting the same activity twice replaces its
   * presenter with whatever the provider returns the second time.
   */
  private final Provider<BelnovelSettingsContracts.Presenter> belnovelSettingsPresenterProvider;

  public BelnovelSettingsActivity_MembersInjector(
      Provider<BelnovelSettingsContracts.Presenter> belnovelSettingsPresenterProvider) {
    this.belnovelSettingsPresenterProvider = belnovelSettingsPresenterProvider;
  }

  public static MembersInjector<BelnovelSettingsActivity> create(
      Provider<BelnovelSettingsContracts.Presenter> belnovelSettingsPresenterProvider) {
    return new BelnovelSettingsActivity_MembersInjector(belnovelSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(BelnovelSettingsActivity instance) {
    injectBelnovelSettingsPresenter(instance, belnovelSettingsPresenterProvider.get());
  }

  public static void injectBelnovelSettingsPresenter(
      BelnovelSettingsActivity instance,
      BelnovelSettingsContracts.Presenter belnovelSettingsPresenter) {
    // Plain field write with no null check, so a null presenter from the provider is stored as is.
    instance.belnovelSettingsPresenter = belnovelSettingsPresenter;
  }
}
