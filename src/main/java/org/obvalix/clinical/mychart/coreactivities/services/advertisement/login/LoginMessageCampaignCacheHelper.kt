/*
 * Keeps a JSON array of closed login message campaign ids in the default shared preferences, read
 * and written with Gson. Each call reads the whole list fresh, changes it and writes it back with
 * apply, which saves asynchronously.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LoginMessageCampaignCacheHelper {

    private const val CLOSED_CAMPAIGNS_KEY = "closed_login_banners"

    /**
     * Default used when nothing is stored, so reading yields an empty list instead of null.
     */
    private const val DEFAULT_PREFERENCE_STRING_VALUE = "[]"

    internal fun getClosedLoginMessageCampaigns(context: Context): ArrayList<String> {
        val closedCampaignsJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(CLOSED_CAMPAIGNS_KEY, DEFAULT_PREFERENCE_STRING_VALUE)
        // The TypeToken keeps the generic element type, so Gson builds an ArrayList of String.
        val type = object : TypeToken<ArrayList<String>>() {}.type

        return Gson().fromJson(closedCampaignsJson, type)
    }

    /**
     * Drops ids that are no longer in the latest campaign list; e.g. stored [a, b] with latest [b,
     * c] leaves [b]. Storage is rewritten only if something was removed.
     */
    internal fun removeOldCampaignsFromClosedCampaignList(latestCampaignList: ArrayList<String>, context: Context) {
        val closedCampaignList: ArrayList<String> = getClosedLoginMessageCampaigns(context)
        var needToStore = false

        val iterator = closedCampaignList.iterator()
        while (iterator.hasNext()) {
            val closedCampaignId = iterator.next()
            if (!latestCampaignList.contains(closedCampaignId)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                iterator.remove()
                needToStore = true
            }
        }

        if (needToStore) {
            val closedCampaignString = Gson().toJson(closedCampaignList)
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(CLOSED_CAMPAIGNS_KEY, closedCampaignString)
            editor.apply()
        }
    }

    /**
     * An id already in the list is ignored, so each id is stored at most once.
     */
    internal fun addClosedCampaign(campaign: String, context: Context) {
        val closedCampaigns = getClosedLoginMessageCampaigns(context)
        if (closedCampaigns.contains(campaign)) {
            return
        }

        closedCampaigns.add(campaign)
        val jsonString = Gson().toJson(closedCampaigns)
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putString(CLOSED_CAMPAIGNS_KEY, jsonString)
        editor.apply()
    }
}
