/*
 * Provides the URI intercept interactor by drawing a Segment service and a disclaimer tracker from
 * their providers on each get(). It passes them to the held module through a static helper that
 * refuses a null result. The resulting interactor type is one of the inputs the URI intercept
 * presenter factory asks for.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts;

public final class UriInterceptModule_ProvideUriInterceptInteractorFactory implements Factory<UriInterceptContracts.Interactor> {
  private final UriInterceptModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  private final Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider;

  public UriInterceptModule_ProvideUriInterceptInteractorFactory(
      UriInterceptModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
    this.disclaimerTrackerProvider = disclaimerTrackerProvider;
  }

  @Override
  public UriInterceptContracts.Interactor get() {
    // The Segment provider is called before the disclaimer tracker provider, following Java's
    // left-to-right argument order.
    return provideUriInterceptInteractor(module, segmentProvider.get(), disclaimerTrackerProvider.get());
  }

  /**
   * Same as the constructor; the arguments are stored without checks.
   */
  public static UriInterceptModule_ProvideUriInterceptInteractorFactory create(UriInterceptModule module, Provider<ServicesContracts.Segment> segmentProvider, Provider<ServicesContracts.DisclaimerTracker> disclaimerTrackerProvider) {  
    return new UriInterceptModule_ProvideUriInterceptInteractorFactory(module, segmentProvider, disclaimerTrackerProvider);
  }

  public static UriInterceptContracts.Interactor provideUriInterceptInteractor(UriInterceptModule instance, ServicesContracts.Segment segment, ServicesContracts.DisclaimerTracker disclaimerTracker) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUriInterceptInteractor(segment, disclaimerTracker));
  }
}
