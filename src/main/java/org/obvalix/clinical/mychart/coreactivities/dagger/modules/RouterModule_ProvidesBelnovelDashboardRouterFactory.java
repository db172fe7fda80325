/*
 * Builds the Belnovel dashboard router from two inputs, the general intent factory and the MyChart
 * intents. It hands both, with the RouterModule, to providesBelnovelDashboardRouter. The module
 * and both providers are fixed at construction, and get() is the only method that reads them. Each
 * get() calls the module again instead of storing a router.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;

/**
 * Supplies the Belnovel dashboard router, which needs both the general intent factory and the
 * MyChart intents.
 */
public final class RouterModule_ProvidesBelnovelDashboardRouterFactory implements Factory<BelnovelDashboardContracts.Router> {
  private final RouterModule module;

  /**
   * Provides the same FactoryContracts.Intents type that the guest flow, RPM, policies and web
   * view router factories take.
   */
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  /**
   * Provides the same MyChartContracts.Intents type that the MyChart router factory consumes.
   */
  private final Provider<MyChartContracts.Intents> myChartIntentsProvider;

  public RouterModule_ProvidesBelnovelDashboardRouterFactory(
      RouterModule module,
      Provider<FactoryContracts.Intents> intentFactoryProvider,
      Provider<MyChartContracts.Intents> myChartIntentsProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
    this.myChartIntentsProvider = myChartIntentsProvider;
  }

  @Override
  public BelnovelDashboardContracts.Router get() {
    // The intent factory comes before the MyChart intents, the same order as the parameters of
    // providesBelnovelDashboardRouter. Both are resolved on each call.
    return providesBelnovelDashboardRouter(module, intentFactoryProvider.get(), myChartIntentsProvider.get());
  }

  public static RouterModule_ProvidesBelnovelDashboardRouterFactory create(
      RouterModule module,
      Provider<FactoryContracts.Intents> intentFactoryProvider,
      Provider<MyChartContracts.Intents> myChartIntentsProvider) {
    return new RouterModule_ProvidesBelnovelDashboardRouterFactory(
        module, intentFactoryProvider, myChartIntentsProvider);
  }

  /**
   * Dagger's Preconditions throws a NullPointerException if the module returns a null router.
   */
  public static BelnovelDashboardContracts.Router providesBelnovelDashboardRouter(
      RouterModule instance,
      FactoryContracts.Intents intentFactory,
      MyChartContracts.Intents myChartIntents) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesBelnovelDashboardRouter(intentFactory, myChartIntents));
  }
}
