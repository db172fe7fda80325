/*
 * Builds MyChartRouter objects from MyChart intents, an authenticator and the Segment service. The
 * factory holds one Provider per dependency. get() resolves all three in field order on every call
 * and passes them to newInstance, which forwards them to the router's constructor. The
 * authenticator type is the same one MyChartPresenter_Factory uses, so the presenter and router
 * can share one instance if that binding is scoped.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class MyChartRouter_Factory implements Factory<MyChartRouter> {
  private final Provider<MyChartContracts.Intents> myChartIntentsProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public MyChartRouter_Factory(
      Provider<MyChartContracts.Intents> myChartIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.myChartIntentsProvider = myChartIntentsProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public MyChartRouter get() {
    return newInstance(
        myChartIntentsProvider.get(),
        authenticatorProvider.get(),
        segmentServiceProvider.get());
  }

  public static MyChartRouter_Factory create(
      Provider<MyChartContracts.Intents> myChartIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new MyChartRouter_Factory(
        myChartIntentsProvider, authenticatorProvider, segmentServiceProvider);
  }

  public static MyChartRouter newInstance(
      MyChartContracts.Intents myChartIntents,
      ServicesContracts.Authenticator authenticator,
      ServicesContracts.Segment segmentService) {
    // The three parameter types all differ, so an argument out of order would not compile.
    return new MyChartRouter(myChartIntents, authenticator, segmentService);
  }
}
