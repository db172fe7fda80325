/*
 * Supplies the RPMContracts.RPMRouter from the general intent factory. get() reads the intent
 * factory provider and passes its value, with the held RouterModule, to providesRpmRouter. Both
 * steps are repeated on every call.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts;

public final class RouterModule_ProvidesRpmRouterFactory implements Factory<RPMContracts.RPMRouter> {
  private final RouterModule module;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvidesRpmRouterFactory(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public RPMContracts.RPMRouter get() {
    return providesRpmRouter(module, intentFactoryProvider.get());
  }

  public static RouterModule_ProvidesRpmRouterFactory create(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvidesRpmRouterFactory(module, intentFactoryProvider);
  }

  /**
   * Calls the module's providesRpmRouter and throws a NullPointerException if it returns null, so
   * callers of get() never receive null.
   */
  public static RPMContracts.RPMRouter providesRpmRouter(
      RouterModule instance, FactoryContracts.Intents intentFactory) {
    return Preconditions.checkNotNullFromProvides(instance.providesRpmRouter(intentFactory));
  }
}
