/*
 * Injects a presenter into a GuestFlowFragment's guestFlowPresenter field through Dagger's
 * MembersInjector contract. injectMembers pulls one presenter from the provider and hands it to
 * the static setter, which writes the field directly, so that field cannot be private.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestFlowFragment_MembersInjector implements MembersInjector<GuestFlowFragment> {
  private final Provider<GuestFlowContracts.Presenter> guestFlowPresenterProvider;

  public GuestFlowFragment_MembersInjector(
      Provider<GuestFlowContracts.Presenter> guestFlowPresenterProvider) {
    this.guestFlowPresenterProvider = guestFlowPresenterProvider;
  }

  public static MembersInjector<GuestFlowFragment> create(
      Provider<GuestFlowContracts.Presenter> guestFlowPresenterProvider) {
    return new GuestFlowFragment_MembersInjector(guestFlowPresenterProvider);
  }

  @Override
  public void injectMembers(GuestFlowFragment instance) {
    // Calls get() again for each fragment, so whether fragments share a presenter depends on the
    // provider's scope.
    injectGuestFlowPresenter(instance, guestFlowPresenterProvider.get());
  }

  public static void injectGuestFlowPresenter(GuestFlowFragment instance,
      GuestFlowContracts.Presenter guestFlowPresenter) {
    instance.guestFlowPresenter = guestFlowPresenter;
  }
}
