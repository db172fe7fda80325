/*
 * Wraps a provider of the segment service so that dashboard interactors can be built on demand,
 * one new interactor per get() call.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

/**
 * Each get() builds a new BelnovelDashboardInteractor around a segment service.
 */
public final class BelnovelDashboardInteractor_Factory implements Factory<BelnovelDashboardInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public BelnovelDashboardInteractor_Factory(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public BelnovelDashboardInteractor get() {
    // The segment service is fetched when get() runs, not when the factory is built, so the
    // provider is not touched until the first request.
    return newInstance(segmentServiceProvider.get());
  }

  public static BelnovelDashboardInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new BelnovelDashboardInteractor_Factory(segmentServiceProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a segment service.
   */
  public static BelnovelDashboardInteractor newInstance(ServicesContracts.Segment segmentService) {
    return new BelnovelDashboardInteractor(segmentService);
  }
}
