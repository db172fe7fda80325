/*
 * Turns an FDI link into a Belnovel login. The presenter first gets the link URL through
 * getEisFdiUrl. fetchEisUserDetails then stores the presenter's callback, adds the Segment
 * marketing cloud id to the URL and hands it to the repository. The reply comes back through the
 * BelnovelEisApiCallbak methods on this class. There, onEisApisuccess checks the JSON for org_id,
 * user_id and mobile_token before reporting success, and every failure path sends a modal-view
 * event before calling the failure callback. Only one callback is held, so a second fetch started
 * before the first reply replaces it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui

import android.app.Application
import android.content.Context
import android.net.Uri

import epic.mychart.android.library.api.classes.WPAPIFDILink
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener

import java.io.IOException

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject
import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelEisApiCallbackImpl
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelEisApiCallbak
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepository

/**
 * Fetches the Belnovel user details behind an EIS FDI link, validates the JSON reply, and reports
 * success or failure both to analytics and to the waiting callback.
 */
class BelnovelPreloadInteractor @Inject constructor(
    segmentService: ServicesContracts.Segment,
    val belnovelApiServiceImpl: BelnovelApiRepository,
    val application: Application,
    val belnovelApp: BelnovelAppCoreContracts.BelnovelApp,
) : Interactor(segmentService), BelnovelPreloadContracts.Interactor, BelnovelEisApiCallbak {

    /**
     * Callback of the fetch in flight. fetchEisUserDetails sets it, and it goes back to null once
     * a reply is reported. While it is null, the ?. calls skip reporting to the presenter, but the
     * analytics event is still sent.
     */
    internal var belnovelUserDataFetchCallback: BelnovelUserDataFetchCallback? = null

    /**
     * Registers the Belnovel app against the Application. The presenter calls this before any
     * fetch, and createBelnovelSession later logs in through the same belnovelApp.
     */
    override fun initializeBelnovel() {
        belnovelApp.register(application)
    }

    /**
     * Returns the current person cast to IWPPatient. A null current person gives null, which the
     * presenter tracks as patient_not_found.
     */
    override fun getPatient(): IWPPatient? = (WPAPIPersonManager.getCurrentPerson() as IWPPatient?)

    override fun getEisFdiUrl(
        callback: IWPFDILinkListener,
        patient: IWPPatient,
        fdiId: String,
        context: Context
    ) {
        // Does not return the URL: the result arrives later on the given listener, which the
        // presenter implements with didGetUrlString and didFailToGetUrl.
        WPAPIFDILink.getUrlString(context, patient, fdiId, callback)
    }

    override fun fetchEisUserDetails(url: String?, callback: BelnovelUserDataFetchCallback) {
        // Stored before the request starts, because the reply arrives through
        // BelnovelEisApiCallbackImpl calling back into this class, not through a return value.
        this.belnovelUserDataFetchCallback = callback
        val belnovelEisApiCallbackImpl = BelnovelEisApiCallbackImpl(this)

        // appendQueryParameter keeps any existing query and encodes the id, so a URL ending in
        // ?a=1 gets segment_sdk_device_id added after a=1.
        val uriBuilder = Uri.parse(url).buildUpon()
        val modifiedUrl = uriBuilder.appendQueryParameter(
            "segment_sdk_device_id",
            Segment.getMarketingCloudId()
        ).build().toString()
        belnovelApiServiceImpl.getEisUserDetails(modifiedUrl, belnovelEisApiCallbackImpl)
    }

    override fun createBelnovelSession(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?) {
        // marketplaceToken is null whenever the reply had no non-empty marketplace_token string.
        belnovelApp.login(orgId, userId, mobileToken, marketplaceToken)
    }

    /**
     * Shared sink for every problem with a 200 reply. Each caller passes a message describing the
     * problem, and the event differs from the other two trackers only in error_name and
     * error_code.
     */
    override fun trackEisApiError200InvalidResponse(errorMessage: String) {
        val modalData = mutableMapOf<String, String>()
        modalData["modal_type"] = "full_screen_native"
        modalData["error_name"] = "api_response_200_invalid_data"
        modalData["error_message"] =  errorMessage
        trackModalView("sample_health_app:belnovel_bpm:something_went_wrong", modalData)
    }

    /**
     * Used for non-200 replies. Unlike the exception tracker, this one always includes error_code.
     */
    override fun trackEisApiCallFailure(message: String, errorCode: String) {
        val modalData = mutableMapOf<String, String>()
        modalData["modal_type"] = "full_screen_native"
        modalData["error_name"] = "api_response_non_200"
        modalData["error_message"] =  message
        modalData["error_code"] =  errorCode
        trackModalView("sample_health_app:belnovel_bpm:something_went_wrong", modalData)
    }

    override fun trackEisApiCallException(message: String, errorCode: String?) {
        val modalData = mutableMapOf<String, String>()
        modalData["modal_type"] = "full_screen_native"
        modalData["error_name"] = "api_exception"
        modalData["error_message"] =  message
        // error_code is left out of the event entirely when no code is known.
        errorCode?.let { modalData["error_code"] =  it }
        trackModalView("sample_health_app:belnovel_bpm:something_went_wrong", modalData)
    }

    @Throws(IOException::class, JSONException::class)
    override fun onEisApisuccess(responseBody: ResponseBody?) {
        // string() reads the whole body into memory, and an IOException while reading propagates
        // out as declared above.
        val data = responseBody?.string()

        // A null body and an empty string both take this path and are tracked with the message
        // empty_response.
        if (data.isNullOrEmpty()) {
            trackEisApiError200EmptyResponse()
            belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
            return
        }

        // Any parse failure is caught, not only JSONException, and the raw body text becomes the
        // tracked error message.
        val json = try {
            JSONObject(data)
        } catch (ex: Exception) {
            trackEisApiError200InvalidResponse(data)
            belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
            return
        }

        // has() is true even for a JSON null value, which then fails the String check below and is
        // reported as an unexpected type.
        val containsOrgIdKey = json.has(EIS_RESPONSE_KEY_ORG_ID)
        val containsUserIdKey = json.has(EIS_RESPONSE_KEY_USER_ID)
        val containsMobileTokenKey = json.has(EIS_RESPONSE_KEY_MOBILE_TOKEN)
        val containsMarketplaceTokenKey = json.has(EIS_RESPONSE_KEY_MARKETPLACE_TOKEN)

        // marketplace_token is optional, so only the three required keys decide this check.
        if (!containsOrgIdKey || !containsUserIdKey || !containsMobileTokenKey) {
            trackApiError200MissingInformation(
                data,
                containsOrgIdKey,
                containsUserIdKey,
                containsMobileTokenKey
            )
            belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
            return
        }

        // get() cannot fail on a missing key here, because each key was checked with has() above.
        val orgIdValue = json.get(EIS_RESPONSE_KEY_ORG_ID)
        val userIdValue = json.get(EIS_RESPONSE_KEY_USER_ID)
        val mobileTokenValue = json.get(EIS_RESPONSE_KEY_MOBILE_TOKEN)
        var marketplaceTokenValue: String? = null

        // A marketplace token that is missing, empty or not a string becomes null instead of
        // failing the fetch.
        if (containsMarketplaceTokenKey){
            val value = json.get(EIS_RESPONSE_KEY_MARKETPLACE_TOKEN)
            if(value is String && value.isNotEmpty()) marketplaceTokenValue= value
        }

        // Types are checked before emptiness. With org_id 5, user_id "" and mobile_token "t", the
        // tracked message is Unexpected Data Type:org_id, and the empty user_id is never
        // mentioned.
        if (orgIdValue is String && userIdValue is String && mobileTokenValue is String) {
            if (orgIdValue.isNotEmpty() && userIdValue.isNotEmpty() && mobileTokenValue.isNotEmpty()) {
                belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchSuccess(orgIdValue, userIdValue, mobileTokenValue, marketplaceTokenValue)
            } else  {
                trackApiError200EmptyRequiredData(orgIdValue, userIdValue, mobileTokenValue)
                belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
            }
        } else {
            trackApiError200UnexpectedDataType(orgIdValue, userIdValue, mobileTokenValue)
            belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
        }

        // Cleared only after one of the branches above reports. A later reply through this
        // instance then reaches no callback until the next fetchEisUserDetails.
        belnovelUserDataFetchCallback = null
    }

    private fun trackEisApiError200EmptyResponse() {
        trackEisApiError200InvalidResponse("empty_response")
    }

    private fun trackApiError200MissingInformation(
        rawResponse: String,
        containsOrgIdKey: Boolean,
        containsUserIdKey: Boolean,
        containsMobileTokenKey: Boolean
    ) {
        // When none of the three keys is present, the whole raw body is tracked instead of a field
        // list.
        if (!containsOrgIdKey && !containsUserIdKey && !containsMobileTokenKey) {
            trackEisApiError200InvalidResponse(rawResponse)
        } else {
            val missingFields = StringBuilder().apply {
                append("Missing Fields:")
                if (!containsOrgIdKey) append("$EIS_RESPONSE_KEY_ORG_ID,")
                if (!containsUserIdKey) append("$EIS_RESPONSE_KEY_USER_ID,")
                if (!containsMobileTokenKey) append("$EIS_RESPONSE_KEY_MOBILE_TOKEN,")

                // Drops the trailing comma. This branch is reached only with at least one key
                // missing, so a comma is always there: with only user_id missing the message is
                // Missing Fields:user_id.
                deleteCharAt(length - 1)
            }.toString()
            trackEisApiError200InvalidResponse(missingFields)
        }
    }

    private fun trackApiError200EmptyRequiredData(
        orgIdValue: String,
        userIdValue: String,
        mobileTokenValue: String,
    ) {
        // Reached only when at least one value is empty, so the final deleteCharAt always removes
        // a comma. With org_id and mobile_token empty the message is Empty
        // Data:org_id,mobile_token.
        val missingFields = StringBuilder().apply {
            append("Empty Data:")
            if (orgIdValue.isEmpty()) append("$EIS_RESPONSE_KEY_ORG_ID,")
            if (userIdValue.isEmpty()) append("$EIS_RESPONSE_KEY_USER_ID,")
            if (mobileTokenValue.isEmpty()) append("$EIS_RESPONSE_KEY_MOBILE_TOKEN,")
            deleteCharAt(length - 1)
        }.toString()
        trackEisApiError200InvalidResponse(missingFields)
    }

    private fun trackApiError200UnexpectedDataType(
        orgIdValue: Any,
        userIdValue: Any,
        mobileTokenValue: Any,
    ) {
        // The parameters are Any because the values come straight from JSONObject.get. At least
        // one of them is not a String whenever this is called.
        val missingFields = StringBuilder().apply {
            append("Unexpected Data Type:")
            if (orgIdValue !is String) append("$EIS_RESPONSE_KEY_ORG_ID,")
            if (userIdValue !is String) append("$EIS_RESPONSE_KEY_USER_ID,")
            if (mobileTokenValue !is String) append("$EIS_RESPONSE_KEY_MOBILE_TOKEN,")
            deleteCharAt(length - 1)
        }.toString()
        trackEisApiError200InvalidResponse(missingFields)
    }



    /**
     * A non-200 reply is tracked with its code, then reported as a failure, and the stored
     * callback is cleared.
     */
    override fun onEisApiFailure(message: String, errorCode: String) {
        trackEisApiCallFailure(message, errorCode)
        belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
        belnovelUserDataFetchCallback = null
    }

    /**
     * An exception during the request goes through the same track, report and clear sequence as
     * onEisApiFailure.
     */
    override fun onEisApiException(message: String, errorCode: String?) {
        trackEisApiCallException(message, errorCode)
        belnovelUserDataFetchCallback?.onBelnovelUsrDataFetchFailure()
        belnovelUserDataFetchCallback = null
    }

    /**
     * Keys read from the EIS JSON reply. They also appear as written in the tracked field lists.
     */
    companion object {
        private const val EIS_RESPONSE_KEY_ORG_ID = "org_id"
        private const val EIS_RESPONSE_KEY_USER_ID = "user_id"
        private const val EIS_RESPONSE_KEY_MOBILE_TOKEN = "mobile_token"
        private const val EIS_RESPONSE_KEY_MARKETPLACE_TOKEN = "marketplace_token"
    }
}
