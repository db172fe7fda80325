/*
 * Supplies the FactoryContracts.Intents binding by calling the module's provideIntentFactory. It
 * has no dependencies, and a null result fails with a NullPointerException.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;

public final class FactoryModule_ProvideIntentFactoryFactory implements Factory<FactoryContracts.Intents> {
  private final FactoryModule module;

  public FactoryModule_ProvideIntentFactoryFactory(FactoryModule module) {
    this.module = module;
  }

  @Override
  public FactoryContracts.Intents get() {
    return provideIntentFactory(module);
  }

  /**
   * Equivalent to the public constructor; the component can use either to build the factory.
   */
  public static FactoryModule_ProvideIntentFactoryFactory create(FactoryModule module) {
    return new FactoryModule_ProvideIntentFactoryFactory(module);
  }

  public static FactoryContracts.Intents provideIntentFactory(FactoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntentFactory());
  }
}
