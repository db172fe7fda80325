/*
 * Supplies the policies router. On every get(), it resolves the general intent factory from its
 * provider and passes it to the RouterModule's providepoliciesRouter. The lowercase
 * providepoliciesRouter name is used as it stands, because the static method calls the module
 * method by exactly that name.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts;

public final class RouterModule_ProvidepoliciesRouterFactory implements Factory<PoliciesContracts.Router> {
  private final RouterModule module;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvidepoliciesRouterFactory(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public PoliciesContracts.Router get() {
    return providepoliciesRouter(module, intentFactoryProvider.get());
  }

  public static RouterModule_ProvidepoliciesRouterFactory create(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvidepoliciesRouterFactory(module, intentFactoryProvider);
  }

  /**
   * A null from the module stops here with a NullPointerException instead of reaching the
   * injection site.
   */
  public static PoliciesContracts.Router providepoliciesRouter(
      RouterModule instance, FactoryContracts.Intents intentFactory) {
    return Preconditions.checkNotNullFromProvides(instance.providepoliciesRouter(intentFactory));
  }
}
