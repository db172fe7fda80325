/*
 * Builds the contact card manager from four inputs: an Android Context, a
 * ContactCardUpdatePreferenceContract, a RemoteConfig service and a ContactCardOperationHelper.
 * get() resolves each from its provider in that order. It passes them, with the held
 * ServicesModule, to provideContactCardUpdateManager, which does the real construction. Nothing is
 * cached here, so every get() resolves all four providers and calls the module again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardOperationHelper;

public final class ServicesModule_ProvideContactCardUpdateManagerFactory implements Factory<ServicesContracts.ContactCardManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider;

  private final Provider<ContactCardOperationHelper> contactCardOperationHelperProvider;

  public ServicesModule_ProvideContactCardUpdateManagerFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<ContactCardOperationHelper> contactCardOperationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.contactCardOperationHelperProvider = contactCardOperationHelperProvider;
  }

  @Override
  public ServicesContracts.ContactCardManager get() {
    // Arguments follow provideContactCardUpdateManager's parameters: context, preference service,
    // remote config, then operation helper. All four types differ, so passing two providers in the
    // wrong slots would fail to compile rather than wire the wrong service.
    return provideContactCardUpdateManager(
        module,
        contextProvider.get(),
        preferenceProvider.get(),
        remoteConfigServiceProvider.get(),
        contactCardOperationHelperProvider.get());
  }

  public static ServicesModule_ProvideContactCardUpdateManagerFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<ContactCardOperationHelper> contactCardOperationHelperProvider) {
    return new ServicesModule_ProvideContactCardUpdateManagerFactory(
        module,
        contextProvider,
        preferenceProvider,
        remoteConfigServiceProvider,
        contactCardOperationHelperProvider);
  }

  /**
   * Can be called without a factory instance by code that already holds the four inputs, and it
   * gives the same null-checked result. A null from the module raises a NullPointerException.
   */
  public static ServicesContracts.ContactCardManager provideContactCardUpdateManager(
      ServicesModule instance,
      Context context,
      ServicesContracts.ContactCardUpdatePreferenceContract preferenceService,
      ServicesContracts.RemoteConfig remoteConfigService,
      ContactCardOperationHelper contactCardOperationHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideContactCardUpdateManager(
            context, preferenceService, remoteConfigService, contactCardOperationHelper));
  }
}
