/*
 * Supplies a ServicesContracts.DisclaimerTracker by asking ServicesModule.provideDisclaimerTracker
 * for one, with a Context taken from the held provider at request time. create and the constructor
 * only store the module and the provider. get hands them to the static provideDisclaimerTracker.
 * No result is kept, so each get call fetches a Context and runs the module method again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideDisclaimerTrackerFactory implements Factory<ServicesContracts.DisclaimerTracker> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideDisclaimerTrackerFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.DisclaimerTracker get() {
    return provideDisclaimerTracker(module, contextProvider.get());
  }

  public static ServicesModule_ProvideDisclaimerTrackerFactory create(ServicesModule module,
      Provider<Context> contextProvider) {
    return new ServicesModule_ProvideDisclaimerTrackerFactory(module, contextProvider);
  }

  public static ServicesContracts.DisclaimerTracker provideDisclaimerTracker(ServicesModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideDisclaimerTracker(context));
  }
}
