/*
 * Sets an AdvertisementFragment's segment service field from one Dagger provider. The component
 * gets an injector from create and calls injectMembers on each fragment. injectMembers reads the
 * provider once per call and hands the value to injectSegmentService. That static setter writes
 * the field directly and can also be called on its own.
 */
package org.obvalix.clinical.mychart.coreactivities.advertisement;

import dagger.MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

import javax.inject.Provider;

public final class AdvertisementFragment_MembersInjector implements MembersInjector<AdvertisementFragment> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public AdvertisementFragment_MembersInjector(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
  }

  public static MembersInjector<AdvertisementFragment> create(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new AdvertisementFragment_MembersInjector(segmentServiceProvider);
  }

  @Override
  public void injectMembers(AdvertisementFragment instance) {
    injectSegmentService(instance, segmentServiceProvider.get());
  }

  public static void injectSegmentService(AdvertisementFragment instance,
      ServicesContracts.Segment segmentService) {
    instance.segmentService = segmentService;
  }
}
