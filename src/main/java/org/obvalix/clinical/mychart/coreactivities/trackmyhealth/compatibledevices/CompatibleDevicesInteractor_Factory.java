/*
 * Builds CompatibleDevicesInteractor instances. get() pulls a segment service from the stored
 * Provider on each call and passes it to newInstance, which calls the interactor's constructor.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class CompatibleDevicesInteractor_Factory implements Factory<CompatibleDevicesInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public CompatibleDevicesInteractor_Factory(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public CompatibleDevicesInteractor get() {
    return newInstance(segmentServiceProvider.get());
  }

  public static CompatibleDevicesInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new CompatibleDevicesInteractor_Factory(segmentServiceProvider);
  }

  /**
   * Builds an interactor straight from a segment service already in hand, with no provider
   * involved.
   */
  public static CompatibleDevicesInteractor newInstance(ServicesContracts.Segment segmentService) {
    return new CompatibleDevicesInteractor(segmentService);
  }
}
