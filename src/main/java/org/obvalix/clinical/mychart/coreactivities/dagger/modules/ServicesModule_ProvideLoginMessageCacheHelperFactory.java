/*
 * Supplies a LoginMessageCampaignCacheHelper from ServicesModule.provideLoginMessageCacheHelper,
 * which needs no dependencies, so the module is the only stored state. The login message service
 * factory in this package takes a Provider of this same type as one of its inputs. No result is
 * cached here, so each get call runs the module method again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageCampaignCacheHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideLoginMessageCacheHelperFactory implements Factory<LoginMessageCampaignCacheHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvideLoginMessageCacheHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public LoginMessageCampaignCacheHelper get() {
    return provideLoginMessageCacheHelper(module);
  }

  public static ServicesModule_ProvideLoginMessageCacheHelperFactory create(ServicesModule module) {
    return new ServicesModule_ProvideLoginMessageCacheHelperFactory(module);
  }

  public static LoginMessageCampaignCacheHelper provideLoginMessageCacheHelper(
      ServicesModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginMessageCacheHelper());
  }
}
