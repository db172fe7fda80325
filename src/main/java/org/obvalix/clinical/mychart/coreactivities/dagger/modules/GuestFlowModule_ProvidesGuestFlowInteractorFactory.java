/*
 * Produces a GuestFlowInteractor, a concrete class rather than a contract interface, from the
 * segment service. get() resolves the segment provider and passes the value with the module to
 * providesGuestFlowInteractor. GuestFlowModule_ProvidesGuestFlowPresenterFactory takes this same
 * type as its interactor input.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowInteractor;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class GuestFlowModule_ProvidesGuestFlowInteractorFactory implements Factory<GuestFlowInteractor> {
  private final GuestFlowModule module;

  /**
   * The segment service is looked up anew on every get(), never cached here.
   */
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public GuestFlowModule_ProvidesGuestFlowInteractorFactory(GuestFlowModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.module = module;
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public GuestFlowInteractor get() {
    return providesGuestFlowInteractor(module, segmentServiceProvider.get());
  }

  public static GuestFlowModule_ProvidesGuestFlowInteractorFactory create(GuestFlowModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new GuestFlowModule_ProvidesGuestFlowInteractorFactory(module, segmentServiceProvider);
  }

  public static GuestFlowInteractor providesGuestFlowInteractor(GuestFlowModule instance,
      ServicesContracts.Segment segmentService) {
    // A null interactor from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesGuestFlowInteractor(segmentService));
  }
}
