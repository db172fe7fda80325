/*
 * Supplies the URI intercept router. Each get() asks the held RouterModule for a result, because
 * the router needs no injected inputs and this class stores none.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts;

public final class RouterModule_ProvideUriInterceptRouterFactory implements Factory<UriInterceptContracts.Router> {
  private final RouterModule module;

  public RouterModule_ProvideUriInterceptRouterFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public UriInterceptContracts.Router get() {
    return provideUriInterceptRouter(module);
  }

  public static RouterModule_ProvideUriInterceptRouterFactory create(RouterModule module) {
    return new RouterModule_ProvideUriInterceptRouterFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides turns a null from the module into a NullPointerException
   * rather than an injected null.
   */
  public static UriInterceptContracts.Router provideUriInterceptRouter(RouterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriInterceptRouter());
  }
}
