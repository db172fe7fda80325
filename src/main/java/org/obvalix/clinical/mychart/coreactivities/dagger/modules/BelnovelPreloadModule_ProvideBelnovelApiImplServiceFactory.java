/*
 * Factory for the preload module's API repository. get(), create() and the static provide method
 * all come down to one module call with no other dependencies. Because the type asked for is the
 * concrete class, code that injects it is tied to that implementation and not to an interface.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl;

/**
 * Supplies the concrete BelnovelApiRepositoryImpl rather than an interface. Each get() calls the
 * module again.
 */
public final class BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory implements Factory<BelnovelApiRepositoryImpl> {
  private final BelnovelPreloadModule module;

  public BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory(BelnovelPreloadModule module) {
    this.module = module;
  }

  @Override
  public BelnovelApiRepositoryImpl get() {
    return provideBelnovelApiImplService(module);
  }

  /**
   * Equivalent to the constructor; it only keeps the module reference.
   */
  public static BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory create(
      BelnovelPreloadModule module) {
    return new BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory(module);
  }

  public static BelnovelApiRepositoryImpl provideBelnovelApiImplService(
      BelnovelPreloadModule instance) {
    // A null repository from the module raises NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelApiImplService());
  }
}
