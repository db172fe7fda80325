/*
 * Builds the AdvertisementInfoValidator. It resolves an AdvertisementImageCacheHelper from its
 * provider and passes it to the ServicesModule's provideAdvertisementInfoValidator. The helper is
 * fetched again on every get(), and the validator is not stored, so this factory does no caching
 * of its own.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.advertisement.AdvertisementInfoValidator;
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper;

public final class ServicesModule_ProvideAdvertisementInfoValidatorFactory implements Factory<AdvertisementInfoValidator> {
  private final ServicesModule module;

  /**
   * Read only in get(), once per call.
   */
  private final Provider<AdvertisementImageCacheHelper> advertisementCacheHelperProvider;

  public ServicesModule_ProvideAdvertisementInfoValidatorFactory(
      ServicesModule module,
      Provider<AdvertisementImageCacheHelper> advertisementCacheHelperProvider) {
    this.module = module;
    this.advertisementCacheHelperProvider = advertisementCacheHelperProvider;
  }

  @Override
  public AdvertisementInfoValidator get() {
    return provideAdvertisementInfoValidator(module, advertisementCacheHelperProvider.get());
  }

  public static ServicesModule_ProvideAdvertisementInfoValidatorFactory create(
      ServicesModule module,
      Provider<AdvertisementImageCacheHelper> advertisementCacheHelperProvider) {
    return new ServicesModule_ProvideAdvertisementInfoValidatorFactory(
        module, advertisementCacheHelperProvider);
  }

  /**
   * Throws a NullPointerException through Preconditions when the module returns null instead of a
   * validator.
   */
  public static AdvertisementInfoValidator provideAdvertisementInfoValidator(
      ServicesModule instance, AdvertisementImageCacheHelper advertisementImageCacheHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAdvertisementInfoValidator(advertisementImageCacheHelper));
  }
}
