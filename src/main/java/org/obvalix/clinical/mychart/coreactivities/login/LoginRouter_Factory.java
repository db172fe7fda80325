/*
 * Supplies LoginRouter objects built from the login-specific intents and the general intent
 * factory. get() resolves both providers and passes them to newInstance, which calls the
 * LoginRouter constructor. create wraps a pair of providers in a new factory.
 */
package org.obvalix.clinical.mychart.coreactivities.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;

public final class LoginRouter_Factory implements Factory<LoginRouter> {
  private final Provider<LoginMainContracts.LoginIntents> loginIntentsProvider;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public LoginRouter_Factory(
      Provider<LoginMainContracts.LoginIntents> loginIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.loginIntentsProvider = loginIntentsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public LoginRouter get() {
    // Resolves the login intents before the intent factory; each get() call makes a new router.
    return newInstance(loginIntentsProvider.get(), intentFactoryProvider.get());
  }

  public static LoginRouter_Factory create(
      Provider<LoginMainContracts.LoginIntents> loginIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new LoginRouter_Factory(loginIntentsProvider, intentFactoryProvider);
  }

  public static LoginRouter newInstance(
      LoginMainContracts.LoginIntents loginIntents, FactoryContracts.Intents intentFactory) {
    return new LoginRouter(loginIntents, intentFactory);
  }
}
