/*
 * Supplies MyChartContracts.Intents to Dagger by resolving a FirebaseEvent logger from its
 * provider and passing it to MyChartModule.provideMyChartIntents on each get() call. The static
 * create builds the factory the same way the constructor does, and the static
 * provideMyChartIntents lets a caller that already holds a logger run the module step directly.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class MyChartModule_ProvideMyChartIntentsFactory implements Factory<MyChartContracts.Intents> {
  private final MyChartModule module;

  private final Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider;

  public MyChartModule_ProvideMyChartIntentsFactory(
      MyChartModule module,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider) {
    this.module = module;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
  }

  @Override
  public MyChartContracts.Intents get() {
    // The logger provider is queried again on every call and nothing is cached here, so whether
    // two calls share one logger depends on that provider and on the module.
    return provideMyChartIntents(module, firebaseEventLoggerProvider.get());
  }

  public static MyChartModule_ProvideMyChartIntentsFactory create(
      MyChartModule module,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider) {
    return new MyChartModule_ProvideMyChartIntentsFactory(module, firebaseEventLoggerProvider);
  }

  public static MyChartContracts.Intents provideMyChartIntents(
      MyChartModule instance, ServicesContracts.FirebaseEvent firebaseEventLogger) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // null Intents is ever injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMyChartIntents(firebaseEventLogger));
  }
}
