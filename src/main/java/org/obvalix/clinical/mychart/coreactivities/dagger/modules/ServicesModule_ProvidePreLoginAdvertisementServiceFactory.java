/*
 * Supplies a ServicesContracts.PreLoginAdvertisement by handing five inputs to
 * ServicesModule.providePreLoginAdvertisementService: an advertisement image cache helper, an
 * advertisement info validator, a Segment service, a remote config service and a Context. The
 * constructor and create only store the module and the five providers, so no dependency is built
 * until get runs. get resolves each provider once per call and forwards the values to the static
 * providePreLoginAdvertisementService, which can also be called directly with ready values.
 * Nothing is kept between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.AdvertisementInfoValidator;
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvidePreLoginAdvertisementServiceFactory implements Factory<ServicesContracts.PreLoginAdvertisement> {
  private final ServicesModule module;

  private final Provider<AdvertisementImageCacheHelper> advertisementImageCacheHelperProvider;

  private final Provider<AdvertisementInfoValidator> advertisementInfoValidatorProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvidePreLoginAdvertisementServiceFactory(ServicesModule module,
      Provider<AdvertisementImageCacheHelper> advertisementImageCacheHelperProvider,
      Provider<AdvertisementInfoValidator> advertisementInfoValidatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.advertisementImageCacheHelperProvider = advertisementImageCacheHelperProvider;
    this.advertisementInfoValidatorProvider = advertisementInfoValidatorProvider;
    this.segmentServiceProvider = segmentServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.PreLoginAdvertisement get() {
    // Java evaluates these get calls left to right, image cache helper first and Context last,
    // matching the parameter order of the static method. An exception from any provider leaves the
    // later ones uncalled and the module method unrun.
    return providePreLoginAdvertisementService(module, advertisementImageCacheHelperProvider.get(), advertisementInfoValidatorProvider.get(), segmentServiceProvider.get(), remoteConfigServiceProvider.get(), contextProvider.get());
  }

  // Static entry point equivalent to the constructor. It performs no checks on its arguments, so a
  // null provider only fails later, when get dereferences it.
  public static ServicesModule_ProvidePreLoginAdvertisementServiceFactory create(
      ServicesModule module,
      Provider<AdvertisementImageCacheHelper> advertisementImageCacheHelperProvider,
      Provider<AdvertisementInfoValidator> advertisementInfoValidatorProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<Context> contextProvider) {
    return new ServicesModule_ProvidePreLoginAdvertisementServiceFactory(module, advertisementImageCacheHelperProvider, advertisementInfoValidatorProvider, segmentServiceProvider, remoteConfigServiceProvider, contextProvider);
  }

  public static ServicesContracts.PreLoginAdvertisement providePreLoginAdvertisementService(
      ServicesModule instance, AdvertisementImageCacheHelper advertisementImageCacheHelper,
      AdvertisementInfoValidator advertisementInfoValidator, ServicesContracts.Segment segment,
      ServicesContracts.RemoteConfig remoteConfig, Context context) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providePreLoginAdvertisementService(advertisementImageCacheHelper, advertisementInfoValidator, segment, remoteConfig, context));
  }
}
