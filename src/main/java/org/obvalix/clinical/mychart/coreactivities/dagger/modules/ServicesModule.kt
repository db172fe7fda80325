/*
 * Supplies shared services that the feature modules inject, mostly by constructing them from the
 * application Context and from each other. Several providers feed into others: the image cache
 * helper goes into the validator, the Firebase Remote Config instance goes into
 * RemoteConfigService, and that service goes into the advertisement, login message, menu
 * interceptor and contact card providers. Most providers construct a new object for each request.
 * The authenticator and the two cache helpers instead return the same object each time, and Remote
 * Config comes from the Firebase singleton.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.obvalix.clinical.mychart.coreactivities.services.DisclaimerTracker
import org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger
import org.obvalix.clinical.mychart.coreactivities.services.LaunchTracker
import org.obvalix.clinical.mychart.coreactivities.services.MenuClickInterceptor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.UserHelper
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.AdvertisementInfoValidator
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageCampaignCacheHelper
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageService
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.PreLoginAdvertisementService
import org.obvalix.clinical.mychart.coreactivities.services.auth.Authenticator
import org.obvalix.clinical.mychart.coreactivities.services.branch.BranchService
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardOperationHelper
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardOperationHelperImpl
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardUpdatePreference
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigService
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

@Module
class ServicesModule {

    @Provides
    fun provideAuthenticator(): ServicesContracts.Authenticator {
        // Authenticator is referenced without a constructor call, so every request receives that
        // one object rather than a new instance.
        return Authenticator
    }

    @Provides
    fun provideSegment(): ServicesContracts.Segment {
        // Unscoped, so each consumer, such as each interactor, gets its own Segment instance.
        return Segment()
    }

    @Provides
    fun provideUserHelper(context: Context): ServicesContracts.UserHelper {
        return UserHelper(context)
    }

    @Provides
    fun provideLaunchTracker(context: Context): ServicesContracts.LaunchTracker {
        return LaunchTracker(context)
    }

    @Provides
    fun provideAdvertisementImageCacheHelper(): AdvertisementImageCacheHelper {
        // As with Authenticator, one shared object is returned, so the validator and the pre-login
        // advertisement service see the same cache.
        return AdvertisementImageCacheHelper
    }

    @Provides
    fun provideAdvertisementInfoValidator(advertisementCacheHelper: AdvertisementImageCacheHelper): AdvertisementInfoValidator {
        return AdvertisementInfoValidator(advertisementCacheHelper)
    }

    @Provides
    fun provideLoginMessageCacheHelper(): LoginMessageCampaignCacheHelper {
        return LoginMessageCampaignCacheHelper
    }

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        // Returns the Firebase Remote Config instance for the default app, so every
        // RemoteConfigService built here wraps the same underlying config.
        return FirebaseRemoteConfig.getInstance()
    }

    @Provides
    fun provideRemoteConfigService(remoteConfig: FirebaseRemoteConfig, context: Context): ServicesContracts.RemoteConfig {
        return RemoteConfigService(remoteConfig, context)
    }

    @Provides
    fun providePreLoginAdvertisementService(advertisementImageCacheHelper: AdvertisementImageCacheHelper,
                                            advertisementInfoValidator: AdvertisementInfoValidator,
                                            segmentService: ServicesContracts.Segment,
                                            remoteConfigService: ServicesContracts.RemoteConfig,
                                            context: Context
    ): ServicesContracts.PreLoginAdvertisement {
        // Each provision builds its own scope. Work runs on the main dispatcher, the coroutine
        // name labels it in debugging output, and the fresh Job keeps it independent of other
        // scopes. Because this is a plain Job rather than a SupervisorJob, an uncaught failure in
        // one child coroutine cancels the whole scope.
        val scope = CoroutineScope(Dispatchers.Main + CoroutineName("pre_login_advertisement") + Job())
        return PreLoginAdvertisementService(advertisementImageCacheHelper, advertisementInfoValidator, segmentService, remoteConfigService, scope, context)
    }

    @Provides
    fun provideLoginMessageService(loginMessageCampaignCacheHelper: LoginMessageCampaignCacheHelper,
                                   remoteConfigService: ServicesContracts.RemoteConfig,
                                   userHelper: ServicesContracts.UserHelper,
                                   context: Context
    ): ServicesContracts.LoginMessage {
        // Unlike the pre-login service, this one gets no coroutine scope, and it depends on the
        // user helper rather than on Segment.
        return LoginMessageService(loginMessageCampaignCacheHelper, remoteConfigService, userHelper, context)
    }

    @Provides
    fun provideFirebaseEventLogger(): ServicesContracts.FirebaseEvent {
        return FirebaseEventLogger()
    }

    @Provides
    fun provideBranchService(): ServicesContracts.BranchService {
        return BranchService()
    }

    @Provides
    fun provideMenuClickInterceptor(context: Context,
                                    remoteConfig: ServicesContracts.RemoteConfig,
                                    segmentService: ServicesContracts.Segment): ServicesContracts.MenuClickInterceptor {
        // The menu interceptor gets its own new Segment and RemoteConfigService, and that service
        // wraps the shared Firebase config.
        return MenuClickInterceptor(context, remoteConfig, segmentService)
    }

    @Provides
    fun provideDisclaimerTracker(context: Context): ServicesContracts.DisclaimerTracker {
        return DisclaimerTracker(context)
    }

    @Provides
    fun providesContactCardUpdatePreference(context: Context): ServicesContracts.ContactCardUpdatePreferenceContract {
        return ContactCardUpdatePreference(context)
    }

    @Provides
    fun provideContactCardOperationsHelper(): ContactCardOperationHelper {
        // Only the interface type is exposed, so the manager below receives a
        // ContactCardOperationHelperImpl without naming it.
        return ContactCardOperationHelperImpl()
    }

    @Provides
    fun provideContactCardUpdateManager(context: Context,
                                        preference: ServicesContracts.ContactCardUpdatePreferenceContract,
                                        remoteConfigService: ServicesContracts.RemoteConfig,
                                        contactCardOperationHelper: ContactCardOperationHelper): ServicesContracts.ContactCardManager {
        // The manager's constructor takes the preference, config service and operation helper
        // before the Context, a different order from the parameters here.
        return ContactCardManager(preference, remoteConfigService, contactCardOperationHelper, context)
    }

}
