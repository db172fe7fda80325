/*
 * Produces UriInterceptPresenter objects by resolving six providers and passing the results
 * positionally through newInstance to the presenter constructor. Each get() call asks every
 * provider for one object, working left to right. create() and the public constructor are
 * equivalent ways to obtain the factory, and neither touches a provider. newInstance serves
 * callers that already hold all six dependencies.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.deeplink.DeepLinkExecutor;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class UriInterceptPresenter_Factory implements Factory<UriInterceptPresenter> {
  /**
   * Each of the six provider fields is stored without a null check, so a null one surfaces as a
   * NullPointerException only inside get().
   */
  private final Provider<UriInterceptContracts.Router> uriInterceptRouterProvider;

  private final Provider<ServicesContracts.BranchService> branchServiceProvider;

  private final Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public UriInterceptPresenter_Factory(
      Provider<UriInterceptContracts.Router> uriInterceptRouterProvider,
      Provider<ServicesContracts.BranchService> branchServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider) {
    this.uriInterceptRouterProvider = uriInterceptRouterProvider;
    this.branchServiceProvider = branchServiceProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
    this.segmentServiceProvider = segmentServiceProvider;
    this.uriInterceptInteractorProvider = uriInterceptInteractorProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
  }

  @Override
  public UriInterceptPresenter get() {
    // Java evaluates these arguments left to right, so a provider that throws stops the later ones
    // from being queried; for example, a failure in the segment provider means neither the
    // interactor nor the deep link executor is requested.
    return newInstance(uriInterceptRouterProvider.get(), branchServiceProvider.get(), firebaseEventLoggerProvider.get(), segmentServiceProvider.get(), uriInterceptInteractorProvider.get(), deepLinkExecutorProvider.get());
  }

  public static UriInterceptPresenter_Factory create(
      Provider<UriInterceptContracts.Router> uriInterceptRouterProvider,
      Provider<ServicesContracts.BranchService> branchServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<UriInterceptContracts.Interactor> uriInterceptInteractorProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider) {
    return new UriInterceptPresenter_Factory(uriInterceptRouterProvider, branchServiceProvider, firebaseEventLoggerProvider, segmentServiceProvider, uriInterceptInteractorProvider, deepLinkExecutorProvider);
  }

  /**
   * Parameters are positional and keep the same order as the presenter constructor; get() supplies
   * them in exactly this order.
   */
  public static UriInterceptPresenter newInstance(UriInterceptContracts.Router router,
      ServicesContracts.BranchService branchService,
      ServicesContracts.FirebaseEvent firebaseEventLogger, ServicesContracts.Segment segmentService,
      UriInterceptContracts.Interactor uriInterceptInteractor,
      DeepLinkExecutor deepLinkExecutor) {
    return new UriInterceptPresenter(router, branchService, firebaseEventLogger, segmentService, uriInterceptInteractor, deepLinkExecutor);
  }
}
