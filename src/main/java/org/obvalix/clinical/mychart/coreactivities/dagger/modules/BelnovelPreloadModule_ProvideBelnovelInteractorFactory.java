/*
 * Builds the preload screen's Interactor from four dependencies, each pulled from its provider and
 * passed with the module to BelnovelPreloadModule.provideBelnovelInteractor. The constructor or
 * create only stores the providers. Each get() resolves the segment service, then the API
 * repository, then the application, then the app core, and hands them to the static
 * provideBelnovelInteractor. That static method can also be called directly with ready instances,
 * and it performs the module call and the null check.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;

public final class BelnovelPreloadModule_ProvideBelnovelInteractorFactory
    implements Factory<BelnovelPreloadContracts.Interactor> {
  private final BelnovelPreloadModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  /**
   * This provider is named for an API service but typed as the concrete BelnovelApiRepositoryImpl.
   * Binding an interface in its place needs this type changed as well.
   */
  private final Provider<BelnovelApiRepositoryImpl> belnovelApiServiceImplProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider;

  public BelnovelPreloadModule_ProvideBelnovelInteractorFactory(
      BelnovelPreloadModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<BelnovelApiRepositoryImpl> belnovelApiServiceImplProvider,
      Provider<Application> applicationProvider,
      Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
    this.belnovelApiServiceImplProvider = belnovelApiServiceImplProvider;
    this.applicationProvider = applicationProvider;
    this.belnovelAppProvider = belnovelAppProvider;
  }

  @Override
  public BelnovelPreloadContracts.Interactor get() {
    // Each call to get() asks every provider again. Whether the dependencies are shared or fresh
    // therefore depends on how those providers are bound, not on this class.
    return provideBelnovelInteractor(
        module,
        segmentProvider.get(),
        belnovelApiServiceImplProvider.get(),
        applicationProvider.get(),
        belnovelAppProvider.get());
  }

  public static BelnovelPreloadModule_ProvideBelnovelInteractorFactory create(
      BelnovelPreloadModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<BelnovelApiRepositoryImpl> belnovelApiServiceImplProvider,
      Provider<Application> applicationProvider,
      Provider<BelnovelAppCoreContracts.BelnovelApp> belnovelAppProvider) {
    return new BelnovelPreloadModule_ProvideBelnovelInteractorFactory(
        module,
        segmentProvider,
        belnovelApiServiceImplProvider,
        applicationProvider,
        belnovelAppProvider);
  }

  public static BelnovelPreloadContracts.Interactor provideBelnovelInteractor(
      BelnovelPreloadModule module,
      ServicesContracts.Segment segmentManager,
      BelnovelApiRepositoryImpl belnovelApiService,
      Application application,
      BelnovelAppCoreContracts.BelnovelApp belnovelApp) {
    // A null result from the module method raises a NullPointerException here instead of being
    // returned from get().
    return Preconditions.checkNotNullFromProvides(
        module.provideBelnovelInteractor(
            segmentManager, belnovelApiService, application, belnovelApp));
  }
}
