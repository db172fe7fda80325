package org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin

import android.content.Context
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.obvalix.clinical.mychart.coreactivities.services.LocaleHelper
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.AdvertisementInfoValidator
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class PreLoginAdvertisementService(private val advertisementImageCacheHelper: AdvertisementImageCacheHelper,
                                   private val advertisementInfoValidator: AdvertisementInfoValidator,
                                   private val segmentService: ServicesContracts.Segment,
                                   private val remoteConfigService: ServicesContracts.RemoteConfig,
                                   private val coroutineScope: CoroutineScope,
                                   private val context: Context,
) : ServicesContracts.PreLoginAdvertisement, RemoteConfigServiceCallback {

    // REGION - CONSTANTS
    companion object {
        const val PNG_EXT = ".png"
        const val LANGUAGE_CODE_ES = "es"
    }
    // ENDREGION - CONSTANTS

    // REGION - PROPERTIES
    internal var completionHandler: PreLoginAdvertisementCompletionHandler? = null
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    // ENDREGION - PROPERTIES

    // REGION - PUBLIC ADVERTISEMENT SERVICE METHODS
    override fun register(completionHandler: PreLoginAdvertisementCompletionHandler) {
        this.completionHandler = completionHandler
    }

    override fun unregister() {
        // Cancelling the scope is permanent, so after this any later startCacheImageAsyncTask call
        // launches nothing, even if register is called again.
        coroutineScope.cancel()
        completionHandler = null
    }

    override fun checkForNewPreLoginAdvertisement() {
        // Is there a new advert we haven't seen before in the current RC data?
        val newCampaignId = getNewCampaignIfReady()

        // A ready campaign is served from the existing cache without a network fetch. Otherwise
        // the flow continues in onRemoteConfigFetchComplete.
        if (newCampaignId != null) {

            // There is, so the image cache is fine the way it is.
            // Report this up so it can be served to the client.
            val path = getNewCachedFilePath()
            // With no handler registered, the result is silently dropped.
            completionHandler?.advertisementReady(newCampaignId, path)

        } else {

            // There isn't, so we need to update the image cache.
            // But first, we need to fetch the latest Remote Config data.
            remoteConfigService.fetchAndActivateData(this)
        }
    }
    // ENDREGION - PUBLIC ADVERTISEMENT SERVICE METHODS

    // REGION - REMOTE CONFIG FETCH CALLBACK
    override fun onRemoteConfigFetchComplete(isFetchSuccessful: Boolean) {
        if (isFetchSuccessful) {
            processPreLoginAdvertisement()
        } else {
            reportRemoteConfigFetchFailure()
        }
    }

    private fun processPreLoginAdvertisement() {
        // Check if there is already a cached image for the current config campaign
        val newCampaignId = getNewCampaignIfReady()

        // Checked again because the newly activated data may name a campaign whose image is
        // already cached.
        if (newCampaignId != null) {

            // There already is, so report up the cached image data.
            val path = getNewCachedFilePath()
            completionHandler?.advertisementReady(newCampaignId, path)

        } else {

            // There isn't, so we need to update the image cache.
            updateImageCache()
        }
    }

    private fun reportRemoteConfigFetchFailure() {
        completionHandler?.advertisementFailed()
    }
    // ENDREGION - REMOTE CONFIG FETCH CALLBACK

    // REGION - IMAGE CACHING
    private fun updateImageCache() {
        // Reads the data again after the fetch, so the same validity check as
        // getNewCampaignIfReady is repeated.
        val rcData = remoteConfigService.getPreLoginAdvertisement()

        // Check the retrieved config data for the pre-login advertisement data
        if (!advertisementInfoValidator.isValidPreLoginAdvertisementRemoteConfigData(rcData)) {
            completionHandler?.advertisementFailed() // Report failure up
            return
        }

        val advert = getAdvertisementInfoFromRemoteConfigData(rcData)

        // The RC Data is fine, but the image data may still be invalid
        if (advertisementInfoValidator.hasNewValidCampaignToCache(context, advert)) {

            // The image data is good, so we start the async image download process.
            startCacheImageAsyncTask(advert.imageUrl, advert.campaignId)

        } else {

            // This differs from advertisementFailed: the data was valid, but it has no new
            // campaign to download.
            completionHandler?.newAdvertisementNotFound() // Report no new ad up
        }
    }

    fun startCacheImageAsyncTask(imageUrl: String, campaignId: String) {
        coroutineScope.launch { cacheImage(imageUrl, campaignId) }
    }

    suspend fun cacheImage(imageUrl: String, campaignId: String) {
        // Any exception from localizing, downloading or saving the path is reported as a download
        // failure rather than passed on.
        try {
            val localizedImageUrl = getLocaleBasedImageUrl(imageUrl)

            val imageFile = downloadImageFromUrl(localizedImageUrl)

            if (imageFile != null) {
                // Cache the new stuff
                advertisementImageCacheHelper.setCachedImagePath(imageFile.absolutePath, context)
                // The stored URL is the one from the config data, not the localized one that was
                // downloaded.
                advertisementImageCacheHelper.setCachedImageUrl(imageUrl, context)

                // Report the new cached file path up, along with the new campaign ID
                completionHandler?.advertisementReady(campaignId, imageFile.absolutePath)
            } else {
                reportImageDownloadFailure()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            reportImageDownloadFailure()
        }
    }

    private fun getLocaleBasedImageUrl(imageUrl: String?): String? {
        if (imageUrl == null) {
            return imageUrl
        }

        // Determine the current locale and modify the image URL if needed
        var localizedImageUrl = imageUrl
        val currentLanguageCode = LocaleHelper.getLanguageCode(context)

        // Only Spanish gets a localized image; every other language uses the base URL.
        if (currentLanguageCode == LANGUAGE_CODE_ES) {
            localizedImageUrl = appendLanguageCode(imageUrl, LANGUAGE_CODE_ES)
        }

        return localizedImageUrl
    }

    private fun appendLanguageCode(imageUrl: String, languageCode: String): String {
        var localizedImageUrl = imageUrl

        if (imageUrl.endsWith(PNG_EXT)) {
            val pngIndex = imageUrl.lastIndexOf(PNG_EXT)
            // Inserts the language code before the extension, e.g. "ad.png" with "es" becomes
            // "ad_es.png". The second substring is the four-character ".png" suffix.
            localizedImageUrl = imageUrl.substring(0, pngIndex) + "_" + languageCode + imageUrl.substring(pngIndex, pngIndex + 4)
        } else {
            // URLs not ending in ".png" get the code at the very end, e.g. "ad.jpg" becomes
            // "ad.jpg_es".
            localizedImageUrl += "_$languageCode"
        }

        return localizedImageUrl
    }

    private fun reportImageDownloadFailure() {
        completionHandler?.advertisementFailed()
    }

    /**
     * get() blocks until the download finishes, so the call is moved onto ioDispatcher rather than
     * the caller's thread. Download errors surface as exceptions from get(), which cacheImage
     * catches.
     */
    suspend fun downloadImageFromUrl(imageUrl: String?): File? = withContext(ioDispatcher) {
        // Download the image synchronously from the URL, using Glide's caching.
        Glide.with(context)
            .downloadOnly()
            .load(imageUrl)
            .submit()
            .get()
    }
    // ENDREGION - IMAGE CACHING

    // REGION - CONFIG DATA PROCESSING
    override fun getNewCampaignIfReady(): String? {
        val rcData = remoteConfigService.getPreLoginAdvertisement()

        // Check the data first
        if (!advertisementInfoValidator.isValidPreLoginAdvertisementRemoteConfigData(rcData)) {
            return null
        }

        // The data is good, so grab it.
        val advert = getAdvertisementInfoFromRemoteConfigData(rcData)

        // The RC Data is fine.
        // But is this a campaign we've seen before?
        if (advertisementInfoValidator.hasNewActiveCampaignReady(context, advert)) {
            return advert.campaignId
        }

        return null
    }

    internal fun getAdvertisementInfoFromRemoteConfigData(data: String?): PreLoginAdvertisementInfo {
        // Called only after the validator has accepted the same string.
        return Gson().fromJson(data, PreLoginAdvertisementInfo::class.java)
    }
    // ENDREGION - CONFIG DATA PROCESSING

    // REGION - CACHED FILE RETRIEVAL
    override fun getNewCachedFilePath(): String {
        return advertisementImageCacheHelper.getCachedImagePath(context)
    }
    // ENDREGION - CACHED FILE RETRIEVAL

    // REGION - FINALIZE DATA
    override fun updateAndTrackRecentlyShownCampaignKey(campaignId: String) {
        // The shown key is stored before the view is tracked.
        advertisementImageCacheHelper.setRecentlyShownCampaignKey(campaignId, context)
        trackShownCampaign(campaignId)
    }
    // ENDREGION - FINALIZE DATA

    // REGION - SEGMENT TRACKING
    private fun trackShownCampaign(campaignId: String) {
        val segmentDict: MutableMap<String, String> = HashMap()
        segmentDict[Segment.SegmentContext.REMOTE_CONFIG_CAMPAIGN.tag] = campaignId

        segmentService.trackState(Segment.StateTag.ADVERTISEMENT_VIEW.tag, segmentDict)
    }
    // ENDREGION - SEGMENT TRACKING

}
