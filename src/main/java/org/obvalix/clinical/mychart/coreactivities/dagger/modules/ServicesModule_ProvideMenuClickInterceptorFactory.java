/*
 * Supplies a ServicesContracts.MenuClickInterceptor assembled by
 * ServicesModule.provideMenuClickInterceptor from a Context, a remote config service and a Segment
 * service. create or the constructor stores the three providers, and they are resolved only inside
 * get. get then calls the static provideMenuClickInterceptor, and nothing is cached, so each get
 * yields a fresh module call.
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
public final class ServicesModule_ProvideMenuClickInterceptorFactory implements Factory<ServicesContracts.MenuClickInterceptor> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public ServicesModule_ProvideMenuClickInterceptorFactory(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.segmentServiceProvider = segmentServiceProvider;
  }

  @Override
  public ServicesContracts.MenuClickInterceptor get() {
    // Providers are read in argument order: Context, then remote config, then Segment. A failure
    // in one stops the rest and skips the module call.
    return provideMenuClickInterceptor(module, contextProvider.get(), remoteConfigProvider.get(), segmentServiceProvider.get());
  }

  public static ServicesModule_ProvideMenuClickInterceptorFactory create(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new ServicesModule_ProvideMenuClickInterceptorFactory(module, contextProvider, remoteConfigProvider, segmentServiceProvider);
  }

  public static ServicesContracts.MenuClickInterceptor provideMenuClickInterceptor(
      ServicesModule instance, Context context, ServicesContracts.RemoteConfig remoteConfig,
      ServicesContracts.Segment segment) {
    // A null interceptor from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMenuClickInterceptor(context, remoteConfig, segment));
  }
}
