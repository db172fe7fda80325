/*
 * Builds the MyChart router from three inputs: the MyChart intents, the authenticator and a
 * Segment service. Each comes from its own provider and is handed, with the RouterModule, to the
 * module's provideMyChartRouter. Every get() resolves all three providers and calls the module
 * again, and no router is kept between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class RouterModule_ProvideMyChartRouterFactory implements Factory<MyChartContracts.Router> {
  private final RouterModule module;

  private final Provider<MyChartContracts.Intents> myChartIntentsProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public RouterModule_ProvideMyChartRouterFactory(
      RouterModule module,
      Provider<MyChartContracts.Intents> myChartIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.module = module;
    this.myChartIntentsProvider = myChartIntentsProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public MyChartContracts.Router get() {
    // Java evaluates the arguments left to right, so the intents are resolved first, then the
    // authenticator, then the Segment service. This order follows provideMyChartRouter's parameter
    // list.
    return provideMyChartRouter(
        module, myChartIntentsProvider.get(), authenticatorProvider.get(), segmentServiceProvider.get());
  }

  public static RouterModule_ProvideMyChartRouterFactory create(
      RouterModule module,
      Provider<MyChartContracts.Intents> myChartIntentsProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new RouterModule_ProvideMyChartRouterFactory(
        module, myChartIntentsProvider, authenticatorProvider, segmentServiceProvider);
  }

  public static MyChartContracts.Router provideMyChartRouter(
      RouterModule instance,
      MyChartContracts.Intents myChartIntents,
      ServicesContracts.Authenticator authenticator,
      ServicesContracts.Segment segmentService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null router,
    // instead of passing that null on to the caller of get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideMyChartRouter(myChartIntents, authenticator, segmentService));
  }
}
