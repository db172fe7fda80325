/*
 * Builds a ContactCardContracts.Router by resolving a FactoryContracts.Intents from its provider
 * and handing it to RouterModule.provideContactCardRout. An instance of this class fits the
 * contact card slot of RouterModule_ProvideMainRouterFactory, since it is a Provider of the same
 * router type.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts;
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;

public final class RouterModule_ProvideContactCardRoutFactory implements Factory<ContactCardContracts.Router> {
  private final RouterModule module;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvideContactCardRoutFactory(RouterModule module,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public ContactCardContracts.Router get() {
    // The intent factory is resolved on each call before the module runs.
    return provideContactCardRout(module, intentFactoryProvider.get());
  }

  public static RouterModule_ProvideContactCardRoutFactory create(RouterModule module,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvideContactCardRoutFactory(module, intentFactoryProvider);
  }

  public static ContactCardContracts.Router provideContactCardRout(RouterModule instance,
      FactoryContracts.Intents intentFactory) {
    // A null router from the module becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideContactCardRout(intentFactory));
  }
}
