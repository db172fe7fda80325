/*
 * Produces a LoginMainContracts.Router by resolving LoginIntents and a FactoryContracts.Intents
 * from their providers and passing both to RouterModule.provideLoginRouter. An instance of this
 * class fits the login router slot of RouterModule_ProvideMainRouterFactory, since both use the
 * same router type. The static provideLoginRouter serves get() and callers that already have both
 * inputs.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;

public final class RouterModule_ProvideLoginRouterFactory implements Factory<LoginMainContracts.Router> {
  private final RouterModule module;

  private final Provider<LoginMainContracts.LoginIntents> loginIntentsProvider;

  /**
   * Same intent factory type the contact card router depends on; whether the two routers share one
   * instance depends on the providers passed in.
   */
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvideLoginRouterFactory(RouterModule module,
      Provider<LoginMainContracts.LoginIntents> loginIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.loginIntentsProvider = loginIntentsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public LoginMainContracts.Router get() {
    // Login intents are resolved before the intent factory because arguments are evaluated left to
    // right; an exception from either skips the module call.
    return provideLoginRouter(module, loginIntentsProvider.get(), intentFactoryProvider.get());
  }

  public static RouterModule_ProvideLoginRouterFactory create(RouterModule module,
      Provider<LoginMainContracts.LoginIntents> loginIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvideLoginRouterFactory(module, loginIntentsProvider, intentFactoryProvider);
  }

  public static LoginMainContracts.Router provideLoginRouter(RouterModule instance,
      LoginMainContracts.LoginIntents loginIntents, FactoryContracts.Intents intentFactory) {
    // Throws NullPointerException when the module returns null, so the main router never receives
    // a null login router.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRouter(loginIntents, intentFactory));
  }
}
