/*
 * Decides whether remote pre-login advertisement data is well-formed, and whether a campaign
 * should be downloaded into the cache or shown. It does this by comparing the campaign's fields
 * with the image URL and campaign id that the cache helper reports. The caching check looks for a
 * changed image URL. The showing check needs the cached URL to equal the campaign's URL and the
 * campaign id to differ from the one shown last.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.AdvertisementImageCacheHelper
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin.PreLoginAdvertisementInfo

class AdvertisementInfoValidator(private val advertisementImageCacheHelper: AdvertisementImageCacheHelper) {

    /**
     * Only checks that the four keys exist, without inspecting their values or types; text that is
     * not a JSON object ends in the caught JSONException and yields false.
     */
    fun isValidPreLoginAdvertisementRemoteConfigData(data: String?): Boolean {
        if (data == null || data == EMPTY_STRING) {
            return false
        }

        return try {
            val jsonObject = JSONObject(data)
            jsonObject.has("campaignId") &&
                    jsonObject.has("imageUrl") &&
                    jsonObject.has("isActive") &&
                    jsonObject.has("description")
        } catch (exception: JSONException) {
            false
        }
    }

    /**
     * True when the campaign is valid and its image URL differs from the cached one, or nothing is
     * cached; e.g. cached "a.png", an active campaign with "b.png" gives true.
     */
    fun hasNewValidCampaignToCache(context: Context, advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        return hasNewImageUrl(context, advertisementInfo) && isValidCampaign(advertisementInfo)
    }

    /**
     * Meant for the moment after the image download: it asks that the cached URL match this
     * campaign's URL and that the id differ from the last shown one, so a campaign already shown
     * is not shown again.
     */
    fun hasNewActiveCampaignReady(context: Context, advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        return isValidCampaign(advertisementInfo) && hasNewCampaignId(context, advertisementInfo) && isNewImageCached(context, advertisementInfo)
    }

    private fun hasNewCampaignId(context: Context, advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        val recentlyShownCampaignId = advertisementImageCacheHelper.getRecentlyShownCampaignId(context)
        // An empty stored id means nothing has been shown yet, so any campaign id counts as new.
        return recentlyShownCampaignId == EMPTY_STRING || advertisementInfo.campaignId != recentlyShownCampaignId
    }

    private fun isNewImageCached(context: Context, advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        val cachedImageUrl = advertisementImageCacheHelper.getCachedImageUrl(context)
        return if (cachedImageUrl === EMPTY_STRING) {
            false
        } else advertisementInfo.imageUrl == cachedImageUrl
    }

    private fun hasNewImageUrl(context: Context, advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        val cachedImageUrl = advertisementImageCacheHelper.getCachedImageUrl(context)
        return cachedImageUrl == EMPTY_STRING || advertisementInfo.imageUrl != cachedImageUrl
    }

    /**
     * Both id and URL must be non-empty and the campaign flagged active; this check reads no
     * cached state.
     */
    private fun isValidCampaign(advertisementInfo: PreLoginAdvertisementInfo): Boolean {
        return advertisementInfo.campaignId != EMPTY_STRING &&
                advertisementInfo.imageUrl != EMPTY_STRING &&
                advertisementInfo.isActive
    }

    companion object {
        private const val EMPTY_STRING = ""
    }
}
