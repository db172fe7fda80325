/*
 * Injects the recent-devices presenter into a RecentDevicesFragment. The provider is kept until
 * injectMembers runs, which draws one presenter and passes it to the static setter that assigns
 * the fragment's field.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentDevicesFragment_MembersInjector implements MembersInjector<RecentDevicesFragment> {
  /**
   * Held unresolved, so no presenter is created until a fragment is actually injected.
   */
  private final Provider<RecentDevicseContracts.Presenter> recentDevicePresenterProvider;

  public RecentDevicesFragment_MembersInjector(
      Provider<RecentDevicseContracts.Presenter> recentDevicePresenterProvider) {
    this.recentDevicePresenterProvider = recentDevicePresenterProvider;
  }

  public static MembersInjector<RecentDevicesFragment> create(
      Provider<RecentDevicseContracts.Presenter> recentDevicePresenterProvider) {
    return new RecentDevicesFragment_MembersInjector(recentDevicePresenterProvider);
  }

  @Override
  public void injectMembers(RecentDevicesFragment instance) {
    injectRecentDevicePresenter(instance, recentDevicePresenterProvider.get());
  }

  /**
   * Static, so a caller holding a presenter can set the field without building an injector.
   */
  public static void injectRecentDevicePresenter(RecentDevicesFragment instance,
      RecentDevicseContracts.Presenter recentDevicePresenter) {
    instance.recentDevicePresenter = recentDevicePresenter;
  }
}
