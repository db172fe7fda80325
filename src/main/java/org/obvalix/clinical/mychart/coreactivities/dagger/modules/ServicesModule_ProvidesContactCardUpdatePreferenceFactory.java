/*
 * Supplies a ServicesContracts.ContactCardUpdatePreferenceContract by passing a Context to
 * ServicesModule.providesContactCardUpdatePreference. create or the constructor stores the module
 * and the context provider. get pulls a Context each time and forwards it to the static method,
 * which can also be called directly with a Context already in hand. No result is cached, so
 * repeated get calls each invoke the module.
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
public final class ServicesModule_ProvidesContactCardUpdatePreferenceFactory implements Factory<ServicesContracts.ContactCardUpdatePreferenceContract> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvidesContactCardUpdatePreferenceFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.ContactCardUpdatePreferenceContract get() {
    return providesContactCardUpdatePreference(module, contextProvider.get());
  }

  public static ServicesModule_ProvidesContactCardUpdatePreferenceFactory create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new ServicesModule_ProvidesContactCardUpdatePreferenceFactory(module, contextProvider);
  }

  public static ServicesContracts.ContactCardUpdatePreferenceContract providesContactCardUpdatePreference(
      ServicesModule instance, Context context) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesContactCardUpdatePreference(context));
  }
}
