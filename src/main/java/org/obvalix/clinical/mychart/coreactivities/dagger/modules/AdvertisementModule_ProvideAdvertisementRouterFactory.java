/*
 * Supplies the advertisement router by calling the module's no-argument provideAdvertisementRouter
 * on each get(). It has no other dependencies, and a null return becomes a NullPointerException.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementContracts;

public final class AdvertisementModule_ProvideAdvertisementRouterFactory implements Factory<AdvertisementContracts.Router> {
  /**
   * The module instance is held for the factory's whole lifetime, and every get() calls into it.
   */
  private final AdvertisementModule module;

  public AdvertisementModule_ProvideAdvertisementRouterFactory(AdvertisementModule module) {
    this.module = module;
  }

  @Override
  public AdvertisementContracts.Router get() {
    return provideAdvertisementRouter(module);
  }

  public static AdvertisementModule_ProvideAdvertisementRouterFactory create(
      AdvertisementModule module) {
    return new AdvertisementModule_ProvideAdvertisementRouterFactory(module);
  }

  public static AdvertisementContracts.Router provideAdvertisementRouter(
      AdvertisementModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementRouter());
  }
}
