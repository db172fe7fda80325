/*
 * Resolves a Segment and a DisclaimerTracker from providers and feeds them to
 * PoliciesModule.provideDisclaimerInteractor, yielding a DisclaimerContracts.Interactor. Every
 * get() call repeats both lookups and the module call, with nothing kept between calls. The static
 * provideDisclaimerInteractor is the single path to the module, used both by get() and by any
 * caller that already has the two services.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class PoliciesModule_ProvideDisclaimerInteractorFactory implements Factory<DisclaimerContracts.Interactor> {
  private final PoliciesModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  /**
   * Both service providers are held unresolved so that neither service is created until an
   * interactor is actually requested.
   */
  private final Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider;

  public PoliciesModule_ProvideDisclaimerInteractorFactory(
      PoliciesModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
    this.disclaimerTrackerProvider = disclaimerTrackerProvider;
  }

  @Override
  public DisclaimerContracts.Interactor get() {
    // Segment is resolved before the tracker because of left-to-right argument order; an exception
    // from either stops the module call.
    return provideDisclaimerInteractor(module, segmentProvider.get(), disclaimerTrackerProvider.get());
  }

  public static PoliciesModule_ProvideDisclaimerInteractorFactory create(
      PoliciesModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {
    return new PoliciesModule_ProvideDisclaimerInteractorFactory(module, segmentProvider, disclaimerTrackerProvider);
  }

  public static DisclaimerContracts.Interactor provideDisclaimerInteractor(
      PoliciesModule instance, ServicesContracts.Segment segment,
      ServicesContracts.DisclaimerTracker disclaimerTracker) {
    // A null interactor from the module becomes a NullPointerException here, so consumers such as
    // the disclaimer presenter never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDisclaimerInteractor(segment, disclaimerTracker));
  }
}
