/*
 * Supplies the AdvertisementImageCacheHelper by calling the held ServicesModule's
 * provideAdvertisementImageCacheHelper each time get() runs. It needs no other inputs. The
 * helper's type is the one the advertisement info validator factory takes through a Provider.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper;

public final class ServicesModule_ProvideAdvertisementImageCacheHelperFactory implements Factory<AdvertisementImageCacheHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvideAdvertisementImageCacheHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public AdvertisementImageCacheHelper get() {
    return provideAdvertisementImageCacheHelper(module);
  }

  public static ServicesModule_ProvideAdvertisementImageCacheHelperFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvideAdvertisementImageCacheHelperFactory(module);
  }

  /**
   * A null helper from the module causes a NullPointerException here.
   */
  public static AdvertisementImageCacheHelper provideAdvertisementImageCacheHelper(
      ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAdvertisementImageCacheHelper());
  }
}
