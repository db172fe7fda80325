/*
 * Decides which login-screen messages to show. checkForLoginMessage asks remote config to fetch
 * and passes this service as the callback. On a successful fetch, the login message JSON is parsed
 * into LoginMessageInfo items, and each item is kept only if it has all required data, is active,
 * has not been closed, fits the OS and app version ranges, and matches the user-history display
 * mode. The survivors go to the registered handler, and the closed-campaign cache is then given
 * every fetched id. A handler must be registered before the fetch completes, or the result is
 * dropped.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.obvalix.clinical.mychart.coreactivities.extensions.getAppVersionName
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.utils.VersionUtil

class LoginMessageService(
    private val loginMessageCacheHelper: LoginMessageCampaignCacheHelper,
    private val remoteConfigService: ServicesContracts.RemoteConfig,
    private val userHelper: ServicesContracts.UserHelper,
    private val context: Context
) : ServicesContracts.LoginMessage, RemoteConfigServiceCallback {

    /**
     * Set by register and cleared by unregister. Every report goes through a safe call, so results
     * that arrive while it is null are silently lost.
     */
    internal var completionHandler: LoginMessageCompletionHandler? = null

    override fun register(completionHandler: LoginMessageCompletionHandler) {
        this.completionHandler = completionHandler
    }

    override fun unregister() {
        completionHandler = null
    }

    /**
     * The id is read back in hasToShowBanner, so a closed campaign is filtered out on the next
     * check.
     */
    override fun updateClosedCampaignList(campaignId: String) {
        loginMessageCacheHelper.addClosedCampaign(campaignId, context)
    }

    override fun checkForLoginMessage() {
        remoteConfigService.fetchAndActivateData(this)
    }

    override fun onRemoteConfigFetchComplete(isFetchSuccessful: Boolean) {
        if (isFetchSuccessful) {
            processLoginMessage()
        } else {
            reportRemoteConfigFetchFailure()
        }
    }

    private fun processLoginMessage() {
        val messages =
            getLoginMessageInfoFromRemoteConfigData(remoteConfigService.getLoginMessage())
        val campaignsToBeShown = getNewBannerList()
        val fetchedCampaignIds = ArrayList<String>()

        // A null parse result reports failure rather than an empty list.
        messages?.let {
            for (message in it) {
                fetchedCampaignIds.add(message.campaignId)
                if (hasToShowBanner(message)) {
                    campaignsToBeShown.add(message)
                }
            }
            // Called even when nothing passes the filters, with an empty list.
            completionHandler?.loginMessageReady(campaignsToBeShown)
            // Runs after the handler is notified and receives every fetched id, whether or not it
            // was shown.
            loginMessageCacheHelper.removeOldCampaignsFromClosedCampaignList(
                fetchedCampaignIds,
                context
            )
        } ?: completionHandler?.loginMessageFailed()
    }

    /**
     * Returns a fresh mutable list on each call. It is internal so tests can substitute it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getNewBannerList() = ArrayList<LoginMessageInfo>()

    /**
     * The closed list is reread from the cache for each banner. The checks short-circuit in order,
     * so a banner without required data never reaches the version checks.
     */
    private fun hasToShowBanner(banner: LoginMessageInfo): Boolean {
        val closedLoginMessageCampaigns =
            loginMessageCacheHelper.getClosedLoginMessageCampaigns(context)
        return (banner.hasAllRequiredData() && banner.rules.android.isActive && !isClosedBanner(
            banner,
            closedLoginMessageCampaigns
        )
                && isOsVersionCompatible(banner) && isAppVersionCompatible(banner)
                && isCompatibleDisplayMode(banner.displayMode))
    }

    private fun isClosedBanner(
        message: LoginMessageInfo,
        shownCampaignList: ArrayList<String>
    ): Boolean {
        return shownCampaignList.contains(message.campaignId)
    }

    private fun isOsVersionCompatible(banner: LoginMessageInfo): Boolean {
        val currentOsVersion = getOsVersion()
        val minVersion = banner.rules.android.osVersion?.minVersion
        val maxVersion = banner.rules.android.osVersion?.maxVersion

        return isVersionIsInRange(currentOsVersion, minVersion, maxVersion)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getOsVersion() = Build.VERSION.RELEASE

    /**
     * A null current version counts as in range. A null or empty bound is skipped, so with min ""
     * and max "" any version passes.
     */
    private fun isVersionIsInRange(
        version: String?,
        minVersion: String?,
        maxVersion: String?
    ): Boolean {
        version ?: return true

        if (!minVersion.isNullOrEmpty() && VersionUtil.isSmallerVersion(
                version,
                minVersion
            )
        )
            return false

        if (!maxVersion.isNullOrEmpty() && VersionUtil.isBiggerVersion(
                version,
                maxVersion
            )
        )
            return false

        return true
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isAppVersionCompatible(banner: LoginMessageInfo): Boolean {
        val currentAppVersion = context.getAppVersionName()
        val minVersion = banner.rules.android.appVersion?.minVersion
        val maxVersion = banner.rules.android.appVersion?.maxVersion

        return isVersionIsInRange(currentAppVersion, minVersion, maxVersion)
    }

    /**
     * Any value other than the three known modes hides the banner.
     */
    private fun isCompatibleDisplayMode(displayMode: Int): Boolean {
        return when (displayMode) {
            LoginMessageDisplayMode.ALL_USER.value -> true
            LoginMessageDisplayMode.NO_USER_HISTORY.value -> hasNoUserHistory()
            LoginMessageDisplayMode.HAS_USER_HISTORY.value -> hasUserHistory()
            else -> false
        }
    }

    private fun hasNoUserHistory() = !userHelper.hasUserHistory()

    private fun hasUserHistory() = userHelper.hasUserHistory()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getLoginMessageInfoFromRemoteConfigData(data: String): List<LoginMessageInfo>? {
        val gson = Gson()
        val typeToken = object : TypeToken<List<LoginMessageInfo>>() {}.type
        return gson.fromJson(data, typeToken)
    }

    private fun reportRemoteConfigFetchFailure() {
        completionHandler?.loginMessageFailed()
    }
}
