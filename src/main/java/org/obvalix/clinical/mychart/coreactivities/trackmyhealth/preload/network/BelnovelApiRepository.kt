package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network

import okhttp3.Callback

/**
 * The Belnovel service's user-details API, reached through the URL of the patient's FDI link.
 */
interface BelnovelApiRepository {
    /**
     * Starts the call and returns at once; the result reaches the callback.
     */
    fun getEisUserDetails(url: String, callback: Callback)
}
