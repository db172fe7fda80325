/*
 * Supplies the splash router by calling the held RouterModule's provideSplashRouter on each get(),
 * with no other inputs and no caching.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts;

public final class RouterModule_ProvideSplashRouterFactory implements Factory<SplashContracts.Router> {
  private final RouterModule module;

  public RouterModule_ProvideSplashRouterFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public SplashContracts.Router get() {
    return provideSplashRouter(module);
  }

  public static RouterModule_ProvideSplashRouterFactory create(RouterModule module) {
    return new RouterModule_ProvideSplashRouterFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null, so an injected splash router is
   * never null.
   */
  public static SplashContracts.Router provideSplashRouter(RouterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashRouter());
  }
}
