/*
 * Creates an RPMOnBoardingContracts.Interactor by resolving a Segment from its provider and
 * passing it to RPMModule.provideRPMOnBoardingInteractor. The static
 * provideRPMOnBoardingInteractor is the one path to the module, used by get() and by callers that
 * already hold a Segment.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class RPMModule_ProvideRPMOnBoardingInteractorFactory implements Factory<RPMOnBoardingContracts.Interactor> {
  private final RPMModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  public RPMModule_ProvideRPMOnBoardingInteractorFactory(RPMModule module,
      Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public RPMOnBoardingContracts.Interactor get() {
    // Segment is looked up again on each call; nothing is cached in this factory.
    return provideRPMOnBoardingInteractor(module, segmentProvider.get());
  }

  public static RPMModule_ProvideRPMOnBoardingInteractorFactory create(RPMModule module,
      Provider<ServicesContracts.Segment> segmentProvider) {
    return new RPMModule_ProvideRPMOnBoardingInteractorFactory(module, segmentProvider);
  }

  public static RPMOnBoardingContracts.Interactor provideRPMOnBoardingInteractor(RPMModule instance,
      ServicesContracts.Segment segment) {
    // Throws NullPointerException when the module returns null, so the onboarding presenter never
    // receives a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideRPMOnBoardingInteractor(segment));
  }
}
