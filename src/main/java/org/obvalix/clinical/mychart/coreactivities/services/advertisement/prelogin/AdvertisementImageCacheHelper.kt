/*
 * Keeps three strings in the app's default SharedPreferences: the cached advertisement image URL,
 * its local file path, and the id of the most recently shown campaign. Each getter falls back to
 * an empty string when the key is unset. Each setter commits with apply, so the write reaches disk
 * asynchronously, but later reads in the same process see the new value.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin

import android.content.Context
import androidx.preference.PreferenceManager

object AdvertisementImageCacheHelper {

    private const val CACHED_IMAGE_URL_KEY = "cached_url"
    private const val CACHED_IMAGE_PATH_KEY = "cached_path"
    private const val RECENTLY_SHOWN_CAMPAIGN_KEY = "recent_campaign"
    /**
     * Public so callers can treat an empty result as "nothing cached".
     */
    const val DEFAULT_PREFERENCE_STRING_VALUE = ""

    fun getCachedImageUrl(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            CACHED_IMAGE_URL_KEY, DEFAULT_PREFERENCE_STRING_VALUE
        ) ?: DEFAULT_PREFERENCE_STRING_VALUE
    }

    /**
     * A null url removes the entry, so the next read returns the empty default.
     */
    fun setCachedImageUrl(url: String?, context: Context) {
        val sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        sharedPrefEditor.putString(CACHED_IMAGE_URL_KEY, url)
        sharedPrefEditor.apply()
    }

    fun getCachedImagePath(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            CACHED_IMAGE_PATH_KEY, DEFAULT_PREFERENCE_STRING_VALUE
        ) ?: DEFAULT_PREFERENCE_STRING_VALUE
    }

    fun setCachedImagePath(path: String?, context: Context) {
        val sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        sharedPrefEditor.putString(CACHED_IMAGE_PATH_KEY, path)
        sharedPrefEditor.apply()
    }

    fun getRecentlyShownCampaignId(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            RECENTLY_SHOWN_CAMPAIGN_KEY, DEFAULT_PREFERENCE_STRING_VALUE
        ) ?: DEFAULT_PREFERENCE_STRING_VALUE
    }

    /**
     * Stores the id under the same key that getRecentlyShownCampaignId reads.
     */
    fun setRecentlyShownCampaignKey(campaignId: String, context: Context) {
        val sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        sharedPrefEditor.putString(RECENTLY_SHOWN_CAMPAIGN_KEY, campaignId)
        sharedPrefEditor.apply()
    }
}
