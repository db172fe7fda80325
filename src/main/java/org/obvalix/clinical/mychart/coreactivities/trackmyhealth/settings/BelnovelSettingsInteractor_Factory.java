/*
 * Supplies BelnovelSettingsInteractor to the dependency graph from a Segment service provider:
 * get() resolves the service and forwards it to newInstance, which invokes the constructor, so
 * each get() yields a separate interactor.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

/**
 * Creates BelnovelSettingsInteractor around a Segment service, taken from the provider on each
 * get().
 */
public final class BelnovelSettingsInteractor_Factory implements Factory<BelnovelSettingsInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public BelnovelSettingsInteractor_Factory(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public BelnovelSettingsInteractor get() {
    return newInstance(segmentServiceProvider.get());
  }

  public static BelnovelSettingsInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new BelnovelSettingsInteractor_Factory(segmentServiceProvider);
  }

  /**
   * Callable directly, bypassing the provider, when a Segment service is already available; the
   * argument reaches the constructor unchanged.
   */
  public static BelnovelSettingsInteractor newInstance(
      ServicesContracts.Segment segmentService) {
    return new BelnovelSettingsInteractor(segmentService);
  }
}
