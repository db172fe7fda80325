/*
 * Sets the presenter field of a DisclaimerActivity for Dagger: the provider passed to the
 * constructor or to create is kept, and each injectMembers call asks it for one presenter that the
 * static setter writes into the activity.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerActivity_MembersInjector implements MembersInjector<DisclaimerActivity> {
  private final Provider<DisclaimerContracts.Presenter> disclaimerPresenterProvider;

  public DisclaimerActivity_MembersInjector(
      Provider<DisclaimerContracts.Presenter> disclaimerPresenterProvider) {
    this.disclaimerPresenterProvider = disclaimerPresenterProvider;
  }

  public static MembersInjector<DisclaimerActivity> create(
      Provider<DisclaimerContracts.Presenter> disclaimerPresenterProvider) {
    return new DisclaimerActivity_MembersInjector(disclaimerPresenterProvider);
  }

  @Override
  public void injectMembers(DisclaimerActivity instance) {
    // get() runs before the setter, so if the provider throws, the activity's presenter field is
    // never assigned.
    injectDisclaimerPresenter(instance, disclaimerPresenterProvider.get());
  }

  public static void injectDisclaimerPresenter(DisclaimerActivity instance,
      DisclaimerContracts.Presenter disclaimerPresenter) {
    instance.disclaimerPresenter = disclaimerPresenter;
  }
}
