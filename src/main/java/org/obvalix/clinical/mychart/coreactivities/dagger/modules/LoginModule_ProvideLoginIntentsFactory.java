/*
 * Supplies LoginMainContracts.LoginIntents by calling the module's provideLoginIntents with no
 * dependencies. A null return fails with a NullPointerException.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;

public final class LoginModule_ProvideLoginIntentsFactory implements Factory<LoginMainContracts.LoginIntents> {
  private final LoginModule module;

  public LoginModule_ProvideLoginIntentsFactory(LoginModule module) {
    // Only the module reference is stored; every get() calls provideLoginIntents again.
    this.module = module;
  }

  @Override
  public LoginMainContracts.LoginIntents get() {
    return provideLoginIntents(module);
  }

  public static LoginModule_ProvideLoginIntentsFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginIntentsFactory(module);
  }

  public static LoginMainContracts.LoginIntents provideLoginIntents(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginIntents());
  }
}
