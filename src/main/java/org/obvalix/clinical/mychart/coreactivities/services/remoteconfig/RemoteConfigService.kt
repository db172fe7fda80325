/*
 * Reads app settings from Firebase Remote Config, falling back to values bundled in the
 * remote_config_defaults XML resource. The constructor applies the fetch settings and defaults
 * once. fetchAndActivateData then pulls fresh values and reports through
 * RemoteConfigServiceCallback, while each getter reads whatever values are active when it is
 * called. JSON-valued keys are parsed with Gson into arrays, and an empty remote string makes them
 * read the XML defaults directly.
 */
package org.obvalix.clinical.mychart.coreactivities.services.remoteconfig

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData

class RemoteConfigService(
    private val remoteConfig: FirebaseRemoteConfig,
    private val context: Context
) : ServicesContracts.RemoteConfig {
    /**
     * Both setters return tasks that are not awaited here, so they finish some time after
     * construction.
     */
    init {
        //Initialize Firebase Remote Config
        //Initialize Remote Config fetch interval based on your requirements.
        val config = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_FETCH_INTERVAL)
            .build()
        remoteConfig.setConfigSettingsAsync(config)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Reports task.isSuccessful, which is true even when the task's Boolean result says no new
     * values were activated.
     */
    override fun fetchAndActivateData(remoteConfigServiceCallback: RemoteConfigServiceCallback?) {
        //Fetch Remote Config values from Firebase
        remoteConfig.fetchAndActivate().addOnCompleteListener { task: Task<Boolean> -> remoteConfigServiceCallback?.onRemoteConfigFetchComplete(task.isSuccessful) }
    }

    override fun getLoginMessage(): String {
        return remoteConfig.getString(REMOTE_CONFIG_KEY_LOGIN_MESSAGING)
    }

    override fun getPreLoginAdvertisement(): String {
        return remoteConfig.getString(REMOTE_CONFIG_KEY_ADVERTISEMENT)
    }

    /**
     * An empty remote string triggers a direct read of the XML defaults. For example,
     * '["a.org","b.org"]' parses to two entries, and a string that stays null yields null.
     */
    override fun getWhiteListedDomains(): Array<String>? {
        var remoteConfigWhitelistedDomainsString: String? =
            remoteConfig.getString(REMOTE_CONFIG_KEY_WHITELISTED_DOMAINS)
        if (remoteConfigWhitelistedDomainsString.isNullOrEmpty()) {
            val listXmlMap: MutableMap<String?, String?> = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
            if (listXmlMap.containsKey(REMOTE_CONFIG_KEY_WHITELISTED_DOMAINS)) {
                remoteConfigWhitelistedDomainsString =
                    listXmlMap[REMOTE_CONFIG_KEY_WHITELISTED_DOMAINS]
            }
        }
        return Gson().fromJson(remoteConfigWhitelistedDomainsString, Array<String>::class.java)
    }

    /**
     * Uses the XML default when the remote string is empty, and parses the default instead when
     * the remote JSON is malformed.
     */
    override fun getFdiMap(): Array<FdiData>? {
        var fdiMapString: String? = remoteConfig.getString(REMOTE_CONFIG_KEY_FDI_MAP)
        if (fdiMapString.isNullOrEmpty()) fdiMapString = defaultFdiMapConfig
        var fdiMap: Array<FdiData>? = null
        try {
            fdiMap = Gson().fromJson(fdiMapString, Array<FdiData>::class.java)
        } catch (e: JsonSyntaxException) {
            fdiMapString = defaultFdiMapConfig
            fdiMap = Gson().fromJson(fdiMapString, Array<FdiData>::class.java)
        }
        return fdiMap
    }

    // Return default fdi map from resource files as backup when remote config is not available.
    private val defaultFdiMapConfig: String?
        get() {
            val defaultValue = null
            // Parses the resource again on every access, and the result is null when the key is
            // absent.
            val listXmlMap: MutableMap<String?, String?> = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
            if (listXmlMap.containsKey(REMOTE_CONFIG_KEY_FDI_MAP)) {
                return listXmlMap[REMOTE_CONFIG_KEY_FDI_MAP]
            }
            return defaultValue
        }

    override fun getContactCardData(): String {
        return remoteConfig.getString(REMOTE_CONFIG_KEY_CONTACT_CARD)
    }


    companion object {
        /**
         * 5 * 60 = 300 seconds, so fetches within five minutes of the last one may be answered
         * from cache.
         */
        const val REMOTE_CONFIG_FETCH_INTERVAL = (5 * 60).toLong()
        const val REMOTE_CONFIG_KEY_LOGIN_MESSAGING: String = "login_message_v5"
        const val REMOTE_CONFIG_KEY_ADVERTISEMENT: String = "advertisement"
        const val REMOTE_CONFIG_KEY_WHITELISTED_DOMAINS: String = "whitelisted_domains"
        const val REMOTE_CONFIG_KEY_FDI_MAP: String = "fdi_map"
        const val REMOTE_CONFIG_KEY_CONTACT_CARD: String = "nyu_langone_health_multiple_contact_card"
    }
}
