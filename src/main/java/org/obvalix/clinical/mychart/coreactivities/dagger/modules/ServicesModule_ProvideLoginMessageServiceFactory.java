/*
 * Supplies a ServicesContracts.LoginMessage by passing four inputs to
 * ServicesModule.provideLoginMessageService: a login message campaign cache helper, a remote
 * config service, a user helper and a Context. Each dependency arrives as a Provider and is
 * resolved only when get runs, not at construction, so building this factory never creates the
 * dependencies. create and the constructor keep the providers in fields. get resolves them and
 * hands the values to the static provideLoginMessageService, with no result cached between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageCampaignCacheHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideLoginMessageServiceFactory implements Factory<ServicesContracts.LoginMessage> {
  private final ServicesModule module;

  private final Provider<LoginMessageCampaignCacheHelper> loginMessageCampaignCacheHelperProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider;

  private final Provider<ServicesContracts.UserHelper> userHelperProvider;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideLoginMessageServiceFactory(ServicesModule module,
      Provider<LoginMessageCampaignCacheHelper> loginMessageCampaignCacheHelperProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<ServicesContracts.UserHelper> userHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.loginMessageCampaignCacheHelperProvider = loginMessageCampaignCacheHelperProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.userHelperProvider = userHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.LoginMessage get() {
    // Arguments are evaluated left to right, so the cache helper provider is asked first and the
    // Context provider last. If one provider throws, the later ones are not called and the module
    // method does not run.
    return provideLoginMessageService(module, loginMessageCampaignCacheHelperProvider.get(), remoteConfigServiceProvider.get(), userHelperProvider.get(), contextProvider.get());
  }

  public static ServicesModule_ProvideLoginMessageServiceFactory create(ServicesModule module,
      Provider<LoginMessageCampaignCacheHelper> loginMessageCampaignCacheHelperProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider,
      Provider<ServicesContracts.UserHelper> userHelperProvider,
      Provider<Context> contextProvider) {
    // Performs no checks on its arguments, so a null provider fails only later, when get
    // dereferences it.
    return new ServicesModule_ProvideLoginMessageServiceFactory(module, loginMessageCampaignCacheHelperProvider, remoteConfigServiceProvider, userHelperProvider, contextProvider);
  }

  public static ServicesContracts.LoginMessage provideLoginMessageService(ServicesModule instance,
      LoginMessageCampaignCacheHelper loginMessageCampaignCacheHelper,
      ServicesContracts.RemoteConfig remoteConfig, ServicesContracts.UserHelper userHelper,
      Context context) {
    // Throws NullPointerException if the module returns null instead of a service.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginMessageService(loginMessageCampaignCacheHelper, remoteConfig, userHelper, context));
  }
}
