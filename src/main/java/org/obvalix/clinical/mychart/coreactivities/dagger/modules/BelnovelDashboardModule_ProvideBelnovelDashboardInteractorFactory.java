/*
 * Supplies a BelnovelDashboardContracts.Interactor by fetching a ServicesContracts.Segment from
 * its provider and handing it to the dashboard module. The factory holds only the module and the
 * provider, so each get() asks for a segment and builds an interactor anew. A null from the module
 * is rejected with an exception.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;

public final class BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory implements Factory<BelnovelDashboardContracts.Interactor> {
  private final BelnovelDashboardModule module;

  /**
   * Read on every get() rather than once at construction, so a segment is only produced when an
   * interactor is requested.
   */
  private final Provider<ServicesContracts.Segment> segmentProvider;

  public BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory(
      BelnovelDashboardModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public BelnovelDashboardContracts.Interactor get() {
    return provideBelnovelDashboardInteractor(module, segmentProvider.get());
  }

  public static BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory create(
      BelnovelDashboardModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    return new BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory(module, segmentProvider);
  }

  public static BelnovelDashboardContracts.Interactor provideBelnovelDashboardInteractor(
      BelnovelDashboardModule instance, ServicesContracts.Segment segment) {
    // checkNotNullFromProvides throws NullPointerException on a null module result and otherwise
    // returns it unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelDashboardInteractor(segment));
  }
}
