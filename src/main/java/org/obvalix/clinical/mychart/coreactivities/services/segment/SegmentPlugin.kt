/*
 * An enrichment plugin for the Segment analytics pipeline that drops two application lifecycle
 * track events and adds context fields to every other event: fixed brand labels, the device
 * language, the advertising ID and a guest or logged-in status. When the plugin is built, it
 * starts a background IO coroutine that reads the advertising ID through Google Play services. The
 * ID is stored only if limited ad tracking is off, so events carry a null ID until that fetch
 * finishes. The language and login status are read again for each event.
 */
package org.obvalix.clinical.mychart.coreactivities.services.segment

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putInContext
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication
import org.obvalix.clinical.mychart.coreactivities.services.LocaleHelper
import org.obvalix.clinical.mychart.coreactivities.services.auth.Authenticator

class SegmentPlugin() : Plugin {
    override lateinit var analytics: Analytics

    companion object {
        /**
         * Only TrackEvent names are checked, so other event types with these names still pass
         * through.
         */
        private val lifeCycleEventToExclude = arrayOf(
                "Application Backgrounded",
                "Application Foregrounded"
        )
    }

    internal lateinit var coroutineJob: Job
    /**
     * This is declared above the init block, so its null initializer runs before the fetch is
     * launched and cannot overwrite an ID the coroutine has already written.
     */
    internal var advertisingIdentifier: String? = null

    init {
        fetchAdvertisementId()
    }

    override val type: Plugin.Type = Plugin.Type.Enrichment

    private fun fetchAdvertisementId() {
        // getAdvertisingIdInfo blocks and may not be called on the main thread, so it runs on the
        // IO dispatcher in a scope of its own that is not tied to any lifecycle.
        coroutineJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(OBVALIXApplication.appContext)
                // When the user has limited ad tracking, the ID is never stored and every event
                // keeps sending null.
                if (!adInfo.isLimitAdTrackingEnabled) {
                    updateAdId(adInfo.id)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            }
        }
    }

    private fun updateAdId(newValue: String?) {
        // The write is synchronized on the plugin instance, because it comes from the IO coroutine
        // rather than the thread that runs execute.
        synchronized(this) {
            advertisingIdentifier = newValue
        }
    }

    override fun execute(event: BaseEvent): BaseEvent? {
        // Returning null drops the event, so no later plugin or destination receives it.
        if (event is TrackEvent && lifeCycleEventToExclude.contains(event.event)) {
            return null
        } else {
            event.putInContext("brand", "nyu_langone")
            event.putInContext("sub_brand", "standard")
            event.putInContext("business_unit", "patients")
            event.putInContext("experience", "nyu_langone_health_app")
            event.putInContext("device_language", getDeviceLanguage())
            // This is null until the background fetch completes, and it stays null if tracking is
            // limited or the fetch threw.
            event.putInContext("device_ad_id", getAdId())
            event.putInContext("authentication_status", getLoginStatus())
            return event
        }
    }

    private fun getDeviceLanguage(): String? = LocaleHelper.getLocaleInfo()

    private fun getAdId(): String? = advertisingIdentifier

    private fun getLoginStatus(): String {
        // This is checked on each event, so events sent after sign-in or sign-out show the current
        // state.
        return if (Authenticator.isNotAuthenticated()) "guest" else "logged_in"
    }

}
