/*
 * Supplies a ServicesContracts.RemoteConfig by passing a FirebaseRemoteConfig and a Context to
 * ServicesModule.provideRemoteConfigService. Both inputs come from providers resolved on each get
 * call, FirebaseRemoteConfig first and Context second, so a failure in the first skips the second.
 * The resulting service is in turn an input to the login message, menu click interceptor and
 * pre-login advertisement factories in this package.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideRemoteConfigServiceFactory implements Factory<ServicesContracts.RemoteConfig> {
  private final ServicesModule module;

  // Source of the raw FirebaseRemoteConfig passed to the module; it is read only inside get.
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideRemoteConfigServiceFactory(ServicesModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.RemoteConfig get() {
    return provideRemoteConfigService(module, remoteConfigProvider.get(), contextProvider.get());
  }

  public static ServicesModule_ProvideRemoteConfigServiceFactory create(ServicesModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Context> contextProvider) {
    return new ServicesModule_ProvideRemoteConfigServiceFactory(module, remoteConfigProvider, contextProvider);
  }

  public static ServicesContracts.RemoteConfig provideRemoteConfigService(ServicesModule instance,
      FirebaseRemoteConfig remoteConfig, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigService(remoteConfig, context));
  }
}
