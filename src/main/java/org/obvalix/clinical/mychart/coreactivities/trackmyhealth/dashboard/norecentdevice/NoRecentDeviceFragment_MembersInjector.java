/*
 * Injects a presenter into the no-recent-device fragment. injectMembers takes one presenter from
 * the stored provider and hands it to the static setter, which writes the fragment's
 * package-visible field.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoRecentDeviceFragment_MembersInjector implements MembersInjector<NoRecentDeviceFragment> {
  private final Provider<NoRecentDeviceContracts.Presenter> noRecentDevicePresenterProvider;

  public NoRecentDeviceFragment_MembersInjector(
      Provider<NoRecentDeviceContracts.Presenter> noRecentDevicePresenterProvider) {
    this.noRecentDevicePresenterProvider = noRecentDevicePresenterProvider;
  }

  public static MembersInjector<NoRecentDeviceFragment> create(
      Provider<NoRecentDeviceContracts.Presenter> noRecentDevicePresenterProvider) {
    return new NoRecentDeviceFragment_MembersInjector(noRecentDevicePresenterProvider);
  }

  @Override
  public void injectMembers(NoRecentDeviceFragment instance) {
    // This is the only place in the class that reads the provider, and one presenter is drawn for
    // each fragment injected.
    injectNoRecentDevicePresenter(instance, noRecentDevicePresenterProvider.get());
  }

  public static void injectNoRecentDevicePresenter(NoRecentDeviceFragment instance,
      NoRecentDeviceContracts.Presenter noRecentDevicePresenter) {
    instance.noRecentDevicePresenter = noRecentDevicePresenter;
  }
}
