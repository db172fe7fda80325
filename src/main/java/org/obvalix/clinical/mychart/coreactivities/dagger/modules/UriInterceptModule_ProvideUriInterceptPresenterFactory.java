/*
 * Creates the URI intercept presenter from a router, a Branch service, a Firebase event logger, a
 * Segment service and a URI intercept interactor. get() fetches all five from their providers each
 * time and passes them, with the held module, to a static helper that calls the module and
 * requires a non-null presenter. Because the interactor arrives through a provider, building a
 * presenter also triggers whatever that provider does to produce an interactor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts;

public final class UriInterceptModule_ProvideUriInterceptPresenterFactory implements Factory<UriInterceptContracts.Presenter> {
  private final UriInterceptModule module;

  private final Provider<UriInterceptContracts.Router> uriInterceptRouterProvider;

  private final Provider<ServicesContracts.BranchService> branchServiceProvider;

  /**
   * Declared as a FirebaseEvent service; it becomes the third argument of the module call.
   */
  private final Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  private final Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider;

  public UriInterceptModule_ProvideUriInterceptPresenterFactory(
      UriInterceptModule module,
      Provider<UriInterceptContracts.Router> uriInterceptRouterProvider,
      Provider<ServicesContracts.BranchService> branchServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider) {
    this.module = module;
    this.uriInterceptRouterProvider = uriInterceptRouterProvider;
    this.branchServiceProvider = branchServiceProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
    this.segmentProvider = segmentProvider;
    this.uriInterceptInteractorProvider = uriInterceptInteractorProvider;
  }

  @Override
  public UriInterceptContracts.Presenter get() {
    // The providers run left to right, so the interactor, fetched last, is only produced after the
    // router and the three services have been obtained.
    return provideUriInterceptPresenter(module, uriInterceptRouterProvider.get(), branchServiceProvider.get(), firebaseEventLoggerProvider.get(), segmentProvider.get(), uriInterceptInteractorProvider.get());
  }

  public static UriInterceptModule_ProvideUriInterceptPresenterFactory create(UriInterceptModule module, Provider<UriInterceptContracts.Router> uriInterceptRouterProvider, Provider<ServicesContracts.BranchService> branchServiceProvider, Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider, Provider<ServicesContracts.Segment> segmentProvider, Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider) {  
    return new UriInterceptModule_ProvideUriInterceptPresenterFactory(module, uriInterceptRouterProvider, branchServiceProvider, firebaseEventLoggerProvider, segmentProvider, uriInterceptInteractorProvider);
  }

  public static UriInterceptContracts.Presenter provideUriInterceptPresenter(UriInterceptModule instance, UriInterceptContracts.Router uriInterceptRouter, ServicesContracts.BranchService branchService, ServicesContracts.FirebaseEvent firebaseEventLogger, ServicesContracts.Segment segment, UriInterceptContracts.Interactor uriInterceptInteractor) {
    // The module receives the dependencies in the same order; a null return becomes a
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUriInterceptPresenter(uriInterceptRouter, branchService, firebaseEventLogger, segment, uriInterceptInteractor));
  }
}
