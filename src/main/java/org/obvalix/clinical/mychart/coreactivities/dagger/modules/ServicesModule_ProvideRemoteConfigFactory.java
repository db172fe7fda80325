/*
 * Supplies the FirebaseRemoteConfig object from ServicesModule.provideRemoteConfig, which takes no
 * arguments. The remote config service factory in this package takes a Provider of
 * FirebaseRemoteConfig as its input. No value is cached in this class.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ServicesModule module;

  public ServicesModule_ProvideRemoteConfigFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static ServicesModule_ProvideRemoteConfigFactory create(ServicesModule module) {
    return new ServicesModule_ProvideRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provideRemoteConfig(ServicesModule instance) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
  }
}
