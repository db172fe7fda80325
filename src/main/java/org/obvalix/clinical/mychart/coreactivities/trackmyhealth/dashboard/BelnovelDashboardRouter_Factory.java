/*
 * Keeps two providers and combines their results into a new dashboard router each time get() is
 * called. The constructor and create build the factory, and newInstance builds a router from
 * values already in hand.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;

/**
 * Builds a BelnovelDashboardRouter from an intent factory and the MyChart intents.
 */
public final class BelnovelDashboardRouter_Factory implements Factory<BelnovelDashboardRouter> {
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  private final Provider<MyChartContracts.Intents> myChartIntentsProvider;

  public BelnovelDashboardRouter_Factory(Provider<FactoryContracts.Intents> intentFactoryProvider,
      Provider<MyChartContracts.Intents> myChartIntentsProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.myChartIntentsProvider = myChartIntentsProvider;
  }

  @Override
  public BelnovelDashboardRouter get() {
    // Both providers are asked on every call, intent factory first, so each router gets whatever
    // those providers return at that moment; nothing is cached here.
    return newInstance(intentFactoryProvider.get(), myChartIntentsProvider.get());
  }

  /**
   * Only wraps the constructor: the providers are stored, not called.
   */
  public static BelnovelDashboardRouter_Factory create(
      Provider<FactoryContracts.Intents> intentFactoryProvider,
      Provider<MyChartContracts.Intents> myChartIntentsProvider) {
    return new BelnovelDashboardRouter_Factory(intentFactoryProvider, myChartIntentsProvider);
  }

  /**
   * Arguments pass straight to the BelnovelDashboardRouter constructor in the same order: intent
   * factory first, MyChart intents second.
   */
  public static BelnovelDashboardRouter newInstance(FactoryContracts.Intents intentFactory,
      MyChartContracts.Intents myChartIntents) {
    return new BelnovelDashboardRouter(intentFactory, myChartIntents);
  }
}
