/*
 * Produces the compatible devices router by taking a MyChart intents object from its provider and
 * passing it to the held module. A static method makes the module call and refuses a null router,
 * so get() and direct callers share one path.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesContracts;

public final class BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory implements Factory<CompatibleDevicesContracts.Router> {
  private final BelnovelCompatibleDevicesModule module;

  private final Provider<MyChartContracts.Intents> myChartIntentsProvider;

  public BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory(
      BelnovelCompatibleDevicesModule module,
      Provider<MyChartContracts.Intents> myChartIntentsProvider) {
    this.module = module;
    this.myChartIntentsProvider = myChartIntentsProvider;
  }

  @Override
  public CompatibleDevicesContracts.Router get() {
    // The intents provider is consulted on each get(), so two calls may pass different intents
    // objects if that provider does not return a shared one.
    return provideBelnovelCompatibleDevicesRouter(module, myChartIntentsProvider.get());
  }

  public static BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory create(BelnovelCompatibleDevicesModule module, Provider<MyChartContracts.Intents> myChartIntentsProvider) {  
    return new BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory(module, myChartIntentsProvider);
  }

  public static CompatibleDevicesContracts.Router provideBelnovelCompatibleDevicesRouter(BelnovelCompatibleDevicesModule instance, MyChartContracts.Intents myChartIntents) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelCompatibleDevicesRouter(myChartIntents));
  }
}
