/*
 * Fills the presenter field of the compatible-devices activity. injectMembers pulls one presenter
 * from the stored Provider per call and passes it to the static injectCompatibleDevicesPresenter,
 * which writes the field directly. create and the public constructor build the same injector.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompatibleDevicesActivity_MembersInjector implements MembersInjector<CompatibleDevicesActivity> {
  private final Provider<CompatibleDevicesContracts.Presenter> compatibleDevicesPresenterProvider;

  public CompatibleDevicesActivity_MembersInjector(
      Provider<CompatibleDevicesContracts.Presenter> compatibleDevicesPresenterProvider) {
    this.compatibleDevicesPresenterProvider = compatibleDevicesPresenterProvider;
  }

  public static MembersInjector<CompatibleDevicesActivity> create(
      Provider<CompatibleDevicesContracts.Presenter> compatibleDevicesPresenterProvider) {
    return new CompatibleDevicesActivity_MembersInjector(compatibleDevicesPresenterProvider);
  }

  @Override
  public void injectMembers(CompatibleDevicesActivity instance) {
    // get() is called again on every injection; reuse of one presenter depends on the provider's
    // scope.
    injectCompatibleDevicesPresenter(instance, compatibleDevicesPresenterProvider.get());
  }

  public static void injectCompatibleDevicesPresenter(CompatibleDevicesActivity instance,
      CompatibleDevicesContracts.Presenter compatibleDevicesPresenter) {
    instance.compatibleDevicesPresenter = compatibleDevicesPresenter;
  }
}
