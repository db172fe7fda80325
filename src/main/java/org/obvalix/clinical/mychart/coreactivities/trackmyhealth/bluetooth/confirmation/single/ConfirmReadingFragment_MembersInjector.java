/*
 * Fills the presenter field of a confirm-reading fragment from a Provider. injectMembers asks the
 * provider for one presenter on each call and hands it to the static
 * injectConfirmReadingPresenter, which assigns the field directly.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmReadingFragment_MembersInjector implements MembersInjector<ConfirmReadingFragment> {
  private final Provider<ConfirmReadingContracts.Presenter> confirmReadingPresenterProvider;

  public ConfirmReadingFragment_MembersInjector(
      Provider<ConfirmReadingContracts.Presenter> confirmReadingPresenterProvider) {
    this.confirmReadingPresenterProvider = confirmReadingPresenterProvider;
  }

  public static MembersInjector<ConfirmReadingFragment> create(
      Provider<ConfirmReadingContracts.Presenter> confirmReadingPresenterProvider) {
    return new ConfirmReadingFragment_MembersInjector(confirmReadingPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmReadingFragment instance) {
    // Provider.get() runs on every injection, so whether two fragments share one presenter depends
    // on how the provider is scoped.
    injectConfirmReadingPresenter(instance, confirmReadingPresenterProvider.get());
  }

  public static void injectConfirmReadingPresenter(ConfirmReadingFragment instance,
      ConfirmReadingContracts.Presenter confirmReadingPresenter) {
    // Plain field assignment, so the field cannot be private, and the value is stored as given
    // with no null check.
    instance.confirmReadingPresenter = confirmReadingPresenter;
  }
}
