/*
 * Supplies ServicesContracts.Authenticator by asking the held ServicesModule on each get(). It
 * takes no injected inputs and keeps no instance. Whether the routers share one authenticator
 * therefore depends on what provideAuthenticator returns.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

/**
 * Supplies the authenticator that the MyChart, Belnovel preload and web view router factories take
 * as input.
 */
public final class ServicesModule_ProvideAuthenticatorFactory implements Factory<ServicesContracts.Authenticator> {
  private final ServicesModule module;

  public ServicesModule_ProvideAuthenticatorFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ServicesContracts.Authenticator get() {
    return provideAuthenticator(module);
  }

  public static ServicesModule_ProvideAuthenticatorFactory create(ServicesModule module) {
    return new ServicesModule_ProvideAuthenticatorFactory(module);
  }

  /**
   * A null authenticator from the module becomes a NullPointerException here.
   */
  public static ServicesContracts.Authenticator provideAuthenticator(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticator());
  }
}
