/*
 * Assembles a preload interactor from a segment service, an API repository, the Android
 * Application and the app core object. The four providers are stored by the constructor or by
 * create and are called only inside get(), which passes their results to newInstance. newInstance
 * in turn calls the interactor constructor, so its argument order must match that constructor's
 * parameter list. Callers that already hold all four objects can call newInstance directly and
 * skip the providers.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepository;

/**
 * Builds a BelnovelPreloadInteractor from four dependencies, none of which is resolved until get()
 * runs.
 */
public final class BelnovelPreloadInteractor_Factory implements Factory<BelnovelPreloadInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  /**
   * This provider's name differs from the constructor parameter belnovelApiRepository, but it
   * supplies that same BelnovelApiRepository.
   */
  private final Provider<BelnovelApiRepository> belnovelApiServiceImplProvider;

  /**
   * Supplies the Android Application object; the factory keeps no application or context reference
   * of its own outside this provider.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider;

  public BelnovelPreloadInteractor_Factory(
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<BelnovelApiRepository> belnovelApiServiceImplProvider,
      Provider<Application> applicationProvider,
      Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
    this.belnovelApiServiceImplProvider = belnovelApiServiceImplProvider;
    this.applicationProvider = applicationProvider;
    this.belnovelAppProvider = belnovelAppProvider;
  }

  @Override
  public BelnovelPreloadInteractor get() {
    // Every get() asks each provider once, in the order the BelnovelPreloadInteractor constructor
    // takes them: segment service, repository, application, app core.
    return newInstance(segmentServiceProvider.get(), belnovelApiServiceImplProvider.get(), applicationProvider.get(), belnovelAppProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The four providers must be given in the same order as
   * the fields: segment service, repository, application, app core.
   */
  public static BelnovelPreloadInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<BelnovelApiRepository> belnovelApiServiceImplProvider,
      Provider<Application> applicationProvider,
      Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider) {
    return new BelnovelPreloadInteractor_Factory(segmentServiceProvider, belnovelApiServiceImplProvider, applicationProvider, belnovelAppProvider);
  }

  /**
   * Parameters are forwarded unchanged to the interactor constructor, and nothing is checked here.
   */
  public static BelnovelPreloadInteractor newInstance(ServicesContracts.Segment segmentService,
      BelnovelApiRepository belnovelApiRepository, Application application,
      BelnovelAppCoreContracts.BelnovelApp belnovelApp) {
    return new BelnovelPreloadInteractor(segmentService, belnovelApiRepository, application, belnovelApp);
  }
}
