/*
 * Builds the Belnovel preload router. It takes an intents contract and an authenticator from their
 * providers and passes them, with the held RouterModule, to that module's provider method. Each
 * get() call resolves both inputs again and calls the module again, so this class keeps no router
 * between calls. Callers can build the factory with the constructor or with create(). The static
 * provideBelnovelRouter can also be called without a factory instance.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;

/**
 * Supplies the Belnovel preload router from its own intents contract and the shared authenticator.
 */
public final class RouterModule_ProvideBelnovelRouterFactory implements Factory<BelnovelPreloadContracts.Router> {
  /**
   * The module's provideBelnovelRouter does the real construction; this factory only forwards its
   * inputs to it.
   */
  private final RouterModule module;

  private final Provider<BelnovelPreloadContracts.Intents> belnovelIntentsProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  public RouterModule_ProvideBelnovelRouterFactory(
      RouterModule module,
      Provider<BelnovelPreloadContracts.Intents> belnovelIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    this.module = module;
    this.belnovelIntentsProvider = belnovelIntentsProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public BelnovelPreloadContracts.Router get() {
    // Arguments go intents first, then authenticator, matching the parameters of
    // provideBelnovelRouter. Both providers are queried on every call.
    return provideBelnovelRouter(module, belnovelIntentsProvider.get(), authenticatorProvider.get());
  }

  public static RouterModule_ProvideBelnovelRouterFactory create(
      RouterModule module,
      Provider<BelnovelPreloadContracts.Intents> belnovelIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    return new RouterModule_ProvideBelnovelRouterFactory(
        module, belnovelIntentsProvider, authenticatorProvider);
  }

  /**
   * get() delegates to this static entry point. It goes through Dagger's Preconditions, which
   * throws a NullPointerException if the module method returns null, so null never reaches an
   * injection site.
   */
  public static BelnovelPreloadContracts.Router provideBelnovelRouter(
      RouterModule instance,
      BelnovelPreloadContracts.Intents belnovelIntents,
      ServicesContracts.Authenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBelnovelRouter(belnovelIntents, authenticator));
  }
}
