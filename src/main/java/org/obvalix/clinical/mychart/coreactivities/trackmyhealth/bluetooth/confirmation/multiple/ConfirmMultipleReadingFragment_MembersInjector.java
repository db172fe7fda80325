/*
 * Sets the presenter on a ConfirmMultipleReadingFragment for Dagger: the constructor or create
 * keeps one provider, and each injectMembers call fetches a presenter from it and assigns it
 * through injectConfirmMultipleReadingPresenter.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmMultipleReadingFragment_MembersInjector implements MembersInjector<ConfirmMultipleReadingFragment> {
  private final Provider<ConfirmMultipleReadingContracts.Presenter> confirmMultipleReadingPresenterProvider;

  public ConfirmMultipleReadingFragment_MembersInjector(
      Provider<ConfirmMultipleReadingContracts.Presenter> confirmMultipleReadingPresenterProvider) {
    this.confirmMultipleReadingPresenterProvider = confirmMultipleReadingPresenterProvider;
  }

  public static MembersInjector<ConfirmMultipleReadingFragment> create(
      Provider<ConfirmMultipleReadingContracts.Presenter> confirmMultipleReadingPresenterProvider) {
    return new ConfirmMultipleReadingFragment_MembersInjector(confirmMultipleReadingPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmMultipleReadingFragment instance) {
    // Calling injectMembers twice on one fragment fetches again and overwrites the field, so the
    // fragment holds whatever the provider returned last.
    injectConfirmMultipleReadingPresenter(instance, confirmMultipleReadingPresenterProvider.get());
  }

  public static void injectConfirmMultipleReadingPresenter(ConfirmMultipleReadingFragment instance,
      ConfirmMultipleReadingContracts.Presenter confirmMultipleReadingPresenter) {
    // Direct field write from another class in the same package, so the fragment's field cannot be
    // private for this to compile.
    instance.confirmMultipleReadingPresenter = confirmMultipleReadingPresenter;
  }
}
