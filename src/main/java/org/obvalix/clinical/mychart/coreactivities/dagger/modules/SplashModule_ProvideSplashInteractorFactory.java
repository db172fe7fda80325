/*
 * Supplies a SplashContracts.Interactor by giving a Segment service and a DisclaimerTracker to
 * SplashModule.provideSplashInteractor. Unlike the other factories in this package, it holds a
 * SplashModule rather than a ServicesModule, while its two inputs are types that ServicesModule
 * factories here provide. get resolves both providers per call and forwards them to the static
 * provideSplashInteractor, and no instance is cached.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSplashInteractorFactory implements Factory<SplashContracts.Interactor> {
  private final SplashModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  private final Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider;

  public SplashModule_ProvideSplashInteractorFactory(SplashModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
    this.disclaimerTrackerProvider = disclaimerTrackerProvider;
  }

  @Override
  public SplashContracts.Interactor get() {
    // Segment is resolved before DisclaimerTracker, so if the Segment provider throws, the tracker
    // is never requested.
    return provideSplashInteractor(module, segmentProvider.get(), disclaimerTrackerProvider.get());
  }

  public static SplashModule_ProvideSplashInteractorFactory create(SplashModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {
    return new SplashModule_ProvideSplashInteractorFactory(module, segmentProvider, disclaimerTrackerProvider);
  }

  public static SplashContracts.Interactor provideSplashInteractor(SplashModule instance,
      ServicesContracts.Segment segment, ServicesContracts.DisclaimerTracker disclaimerTracker) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashInteractor(segment, disclaimerTracker));
  }
}
