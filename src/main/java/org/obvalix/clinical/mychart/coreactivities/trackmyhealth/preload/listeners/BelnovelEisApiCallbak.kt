package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners

import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException

/**
 * The three ends of a user-details call: a 2xx reply (its body still to be checked), another HTTP
 * status, or no reply at all.
 */
interface BelnovelEisApiCallbak {
    @Throws(IOException::class, JSONException::class)
    fun onEisApisuccess(responseBody: ResponseBody?)
    fun onEisApiFailure(message: String, errorCode: String)
    fun onEisApiException(message: String, errorCode: String?)
}
