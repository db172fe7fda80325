/*
 * Declares the service contracts as nested interfaces, and the enclosing class has no other
 * members. In this package, ActivityStackHelper, DisclaimerTracker, FirebaseEventLogger,
 * InterceptUriTracker, LaunchTracker, LocaleHelper, MenuClickInterceptor and UserHelper implement
 * them.
 */
package org.obvalix.clinical.mychart.coreactivities.services

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import epic.mychart.android.library.api.enums.WPAPILoginResult
import io.branch.referral.BranchError
import org.json.JSONObject
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageCompletionHandler
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.PreLoginAdvertisementCompletionHandler
import org.obvalix.clinical.mychart.coreactivities.services.branch.BranchServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardDownloadCallback
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData

/**
 * Class to hold all service-related interfaces.
 *
 */
class ServicesContracts {

    interface Authenticator {
        fun isNotAuthenticated(): Boolean
        fun logout(activity: Activity)
    }

    interface BranchService {
        fun init(context: Context)
        fun onBranchInitFinished(referringParams: JSONObject?, error: BranchError?)
        fun setUpBranch(data: Uri?, activity: Activity, callback : BranchServiceCallback)
    }

    interface Segment {
        fun init(context: Application)
        fun trackState(state: String)
        /**
         * MenuClickInterceptor calls this overload with URI_APP_LAUNCH and a map holding the
         * traffic channel and internal campaign.
         */
        fun trackState(state: String, context: Map<String, String>?)
        fun trackAction(action: String, context: Map<String, String>?)
        fun getLoginFailureAnalyticsCode(errorTitle: WPAPILoginResult?): String
        fun trackModalView(state: String, context: Map<String, String>?)
        fun getShortcutLaunchCampaignTag(uri: Uri): String?
    }

    interface PhunwareService {
        fun initPhunware()
    }

    interface LoginMessage {
        fun checkForLoginMessage()
        fun register(completionHandler: LoginMessageCompletionHandler)
        fun unregister()
        fun updateClosedCampaignList(campaignId: String)
    }

    interface PreLoginAdvertisement {
        fun checkForNewPreLoginAdvertisement()
        fun register(completionHandler: PreLoginAdvertisementCompletionHandler)
        fun unregister()
        fun getNewCampaignIfReady(): String?;
        fun getNewCachedFilePath(): String;
        fun updateAndTrackRecentlyShownCampaignKey(campaignId: String)
    }

    interface FirebaseEvent {
        fun logEvent(eventName: String)
        /**
         * FirebaseEventLogger puts Integer values into the Bundle as ints and every other value as
         * its toString text.
         */
        fun logEvent(eventName: String, context: HashMap<String, Any>)
    }

    interface RemoteConfig {
        fun fetchAndActivateData(remoteConfigServiceCallback: RemoteConfigServiceCallback?)
        fun getLoginMessage(): String
        fun getPreLoginAdvertisement(): String
        /**
         * May be null, in which case MenuClickInterceptor uses an empty array. Entries are looked
         * up by their encryptedFdi.
         */
        fun getFdiMap(): Array<FdiData>?
        fun getWhiteListedDomains(): Array<String>?
        fun getContactCardData(): String
    }

    interface UserHelper {
        fun setUsername(username: String, context: Context)
        /**
         * UserHelper returns a value shared by all its instances and held only in memory, empty
         * until setUsername runs.
         */
        fun getUsername(context: Context): String?
        fun updateUserStatus()
        /**
         * UserHelper keeps this flag in shared preferences, and it reads false until
         * updateUserStatus is called.
         */
        fun hasUserHistory(): Boolean
    }

    interface LaunchTracker {
        /**
         * LaunchTracker answers true until setAppLaunched stores false.
         */
        fun isFirstAppLaunch(): Boolean
        fun setAppLaunched()
    }

    interface DisclaimerTracker {
        fun isDisclaimerAccepted(): Boolean
        fun setDisclaimerAccepted()
    }

    interface UriTracker {
        /**
         * InterceptUriTracker keeps this in a singleton field, which resetLaunchUri sets back to
         * null.
         */
        var launchUri: Uri?
        fun resetLaunchUri()
    }

    interface LocaleHelper {
        /**
         * LocaleHelper joins the default locale's language and country and lowercases the result,
         * so en and US give en_us. An empty part gives null.
         */
        fun getLocaleInfo(): String?
        fun getLanguageCode(context: Context): String
    }

    interface MenuClickInterceptor {
        fun register()
        /**
         * True means the link was handled natively; false leaves it to the MyChart library.
         */
        fun onDeepLinkAction(url: String): Boolean
    }

    interface ActivityStackHelper {
        fun addActivityToStack(activity : Activity)
        /**
         * ActivityStackHelper keeps canonical class names in a list and removes one occurrence per
         * call, so an activity added twice stays listed after one removal.
         */
        fun removeActivityFromStack(activity : Activity)
        fun isLogOutIsInProgress() : Boolean
        fun isLoginIsAlreadyPresented() : Boolean
        /**
         * Matches the intent's component class name. A null intent, or one without an explicit
         * component, gives false.
         */
        fun isTargetActivityAlreadyPresented(intent: Intent?) : Boolean
    }

    interface ContactCardUpdatePreferenceContract {
        fun getContactCardVersion(): String?
        fun setContactCardVersion(version: String)
        fun getContactCardUpdatedDate(): String?
        fun setContactCardUpdatedDate(date: String)
    }

    interface ContactCardManager {
        suspend fun updateContactCard(): org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager.UpdateResult

        suspend fun downloadContactCardFile(
            callback: ContactCardDownloadCallback?,
            fileUrl: String,
            fileName: String
        )
    }
}
