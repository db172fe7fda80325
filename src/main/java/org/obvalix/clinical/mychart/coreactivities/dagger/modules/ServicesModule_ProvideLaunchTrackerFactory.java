/*
 * Supplies a ServicesContracts.LaunchTracker built by ServicesModule.provideLaunchTracker from a
 * Context fetched from the context provider at request time. create and the constructor only store
 * the module and provider, and get hands them to the static provideLaunchTracker. Because no
 * result is kept, each get call fetches a Context and runs the module method again.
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
public final class ServicesModule_ProvideLaunchTrackerFactory implements Factory<ServicesContracts.LaunchTracker> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideLaunchTrackerFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.LaunchTracker get() {
    return provideLaunchTracker(module, contextProvider.get());
  }

  public static ServicesModule_ProvideLaunchTrackerFactory create(ServicesModule module,
      Provider<Context> contextProvider) {
    return new ServicesModule_ProvideLaunchTrackerFactory(module, contextProvider);
  }

  public static ServicesContracts.LaunchTracker provideLaunchTracker(ServicesModule instance,
      Context context) {
    // Rejects a null return from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchTracker(context));
  }
}
