/*
 * Supplies the guest flow router. On each get(), it resolves the intent factory provider and
 * passes the result to the RouterModule's providesGuestFlowRouter. Nothing is cached here, so each
 * get() returns whatever the module produces on that call.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowContracts;

public final class RouterModule_ProvidesGuestFlowRouterFactory implements Factory<GuestFlowContracts.Router> {
  private final RouterModule module;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvidesGuestFlowRouterFactory(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public GuestFlowContracts.Router get() {
    return providesGuestFlowRouter(module, intentFactoryProvider.get());
  }

  public static RouterModule_ProvidesGuestFlowRouterFactory create(
      RouterModule module, Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvidesGuestFlowRouterFactory(module, intentFactoryProvider);
  }

  /**
   * A null from the module surfaces here as a NullPointerException, not as a null guest flow
   * router.
   */
  public static GuestFlowContracts.Router providesGuestFlowRouter(
      RouterModule instance, FactoryContracts.Intents intentFactory) {
    return Preconditions.checkNotNullFromProvides(instance.providesGuestFlowRouter(intentFactory));
  }
}
