/*
 * Fills the presenter and main router fields of a UriInterceptActivity that already exists,
 * drawing each from its own provider. injectMembers finishes the presenter step before it queries
 * the router provider, and either static setter can be called alone to assign one field.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

public final class UriInterceptActivity_MembersInjector
    implements MembersInjector<UriInterceptActivity> {
  private final Provider<UriInterceptContracts.Presenter> uriInterceptPresenterProvider;

  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  public UriInterceptActivity_MembersInjector(
      Provider<UriInterceptContracts.Presenter> uriInterceptPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    this.uriInterceptPresenterProvider = uriInterceptPresenterProvider;
    this.mainRouterProvider = mainRouterProvider;
  }

  public static MembersInjector<UriInterceptActivity> create(
      Provider<UriInterceptContracts.Presenter> uriInterceptPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    return new UriInterceptActivity_MembersInjector(uriInterceptPresenterProvider, mainRouterProvider);
  }

  @Override
  public void injectMembers(UriInterceptActivity instance) {
    // If the router provider throws on the next line, the presenter is already assigned and the
    // activity is left half injected.
    injectUriInterceptPresenter(instance, uriInterceptPresenterProvider.get());
    injectMainRouter(instance, mainRouterProvider.get());
  }

  public static void injectUriInterceptPresenter(UriInterceptActivity instance,
      UriInterceptContracts.Presenter uriInterceptPresenter) {
    instance.uriInterceptPresenter = uriInterceptPresenter;
  }

  /**
   * Writes the field directly, so mainRouter must stay visible to this package.
   */
  public static void injectMainRouter(UriInterceptActivity instance,
      RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }
}
