package org.obvalix.clinical.mychart.coreactivities.services.branch

import android.app.Activity
import android.content.Context
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

// Branch.io deep link handling: turns Branch referring params into legacy nyulangone:// links
class BranchService : ServicesContracts.BranchService {
    /**
     * The dollar signs in these keys are escaped so Kotlin reads them as literal characters, not
     * string templates.
     */
    companion object {
        // from uri string, to use for deep link and app link cases
        const val URI_SCHEME = "nyulangone://";

        // from Branch, used for deep link path
        const val DEEP_LINK_PATH_KEY = "\$deeplink_path";

        // from Branch, used for the campaign name
        const val CAMPAIGN_KEY = "~campaign";

        // a custom key for authRequired
        const val REQUIRE_AUTH_KEY = "require_auth";

        // a custom key for web urls
        const val WEB_URL_KEY = "web_url";

        // key that the Branch api uses for marketing cloud information to be applied through Segment
        private const val VISITOR_MARKETING_CLOUD_ID = "\$marketing_cloud_visitor_id"

        // from Branch, specifies that we clicked a branch link
        const val CLICKED_BRANCH_LINK_KEY = "+clicked_branch_link";

        // from Branch, the link that referred this launch
        const val REFERRING_LINK_KEY = "~referring_link";

        /**
         * The same name is also used as the query parameter that carries the value into the legacy
         * url.
         */
        const val FDI_ENV_KEY = "env";
    }

    // stores the local uri from a deep/app link case for legacy handling infra
    internal var uri: Uri? = null

    // store a local callback if it's needed
    internal lateinit var branchCallback: BranchServiceCallback

    // sets up branch io to be able to send messages on initialization
    override fun init(context: Context) {
        // This creates the shared Branch instance used by the getInstance calls, so init must run
        // before setUpBranch.
        Branch.getAutoInstance(context)

        // add the marketing cloud visitor ID for processing off segment track events
        val marketingCloudId = Segment.getMarketingCloudId()
        // The Segment marketing cloud id goes out with Branch requests under the Branch visitor
        // key.
        Branch.getInstance().setRequestMetadata(VISITOR_MARKETING_CLOUD_ID, marketingCloudId)
    }

    // stores the link and callback, then starts a branch session
    override fun setUpBranch(data: Uri?, activity: Activity, callback: BranchServiceCallback) {
        this.uri = data
        // This is stored before the session starts because onBranchInitFinished uses it. If that
        // callback fired first, the lateinit access would throw.
        this.branchCallback = callback

        // The stored uri is passed on unchanged; the same value is used later as the legacy
        // fallback.
        initBranchSession(data, activity)
    }

    // given the arguments necessary, allows branch to setup a session to use referral params to continue
    // or modify where those params take us in app
    private fun initBranchSession(data: Uri?, activity: Activity) {

        // use our listener class to wait for a referringParams trigger
        val listener = BranchReferralInitListener(this)

        // ask branch to initialize a session for the given arguments
        Branch.getInstance().initSession(listener, data, activity)
    }

    // callback from branch listener that this instance will wait for an initialization of its components
    override fun onBranchInitFinished(
        referringParams: JSONObject?,
        error: BranchError?
    ) {
        // first confirm error or successful
        // branchIo was able to parse out a source via the uri given to it
        if (error == null && isBranchLaunch(referringParams)) {
            // The non-null assertion holds because isBranchLaunch returns false for null params.
            trackBranchLaunch(referringParams!!)

            // perform our desired activity we want to start
            presentActivityForBranchLink(referringParams)
        }
        // no branch params found
        else {

            // track that an error happened
            if (error != null) {
                 // An error is reported first, but the flow still falls through to the legacy link
                 // below.
                 branchCallback.branchFailed(error)
            }

            // track a legacy launch if we have a stored uri
            if (uri != null) {
                // Launch tracking is skipped when there is no stored uri.
                trackLegacyLaunch()
            }
            // This is called even when uri is null, so the callback has to handle a null link.
            branchCallback.presentActivityForLegacyLink(uri)
        }
    }

    /**
     * Branch launches always report the BRANCH_LINK channel; only the campaign varies.
     */
    private fun trackBranchLaunch(referringParams: JSONObject) {
        val campaign: String
        if (referringParams.has(CAMPAIGN_KEY)) {
            // Guarded by has(), so getString cannot throw for a missing key. Without a campaign,
            // UNKNOWN is reported.
            campaign = referringParams.getString(CAMPAIGN_KEY)
        }
        else {
            campaign = Segment.BranchTrafficCampaign.UNKNOWN.value
        }
        branchCallback.trackAppLaunch(Segment.TrafficChannel.BRANCH_LINK.value, campaign)
    }

    private fun trackLegacyLaunch() {
        // This is null when uri is null or has no cid parameter, and a null campaign is passed on
        // as is.
        val campaign = uri?.getQueryParameter("cid")

        val channel: String
        // Only the nyulangone scheme counts as a deep link. https, any other scheme, or a null uri
        // is reported as an app link.
        if (uri?.scheme == "nyulangone") {
            channel = Segment.TrafficChannel.DEEP_LINK.value
        }
        else {
            channel = Segment.TrafficChannel.APP_LINK.value
        }
        branchCallback.trackAppLaunch(channel, campaign)
    }

    // checks whether or not the given json object shows some sort of sign that it was built by a branch encounter
    internal fun isBranchLaunch(referringParams: JSONObject?): Boolean {
        // requires non-null params with the clicked branch link and deep link path keys, and a true clicked flag
        return referringParams != null
                && referringParams.has(CLICKED_BRANCH_LINK_KEY)
                && referringParams.has(DEEP_LINK_PATH_KEY)
                && referringParams.getBoolean(CLICKED_BRANCH_LINK_KEY)
    }

    // builds a legacy uri from branch params and presents it
    internal fun presentActivityForBranchLink(referringParams: JSONObject) {
        // reassemble a legacy type nyulangone scheme url from branch params for our uri
        val deepLinkLegacyUrl = getLegacyUrlFromBranchParams(referringParams)

        // build a branch view uri using that legacy url and branch params cid information to continue handling
        var branchLinkLegacyForm = addBranchParamsToLegacyUrl(deepLinkLegacyUrl, referringParams)

        // check if branch params includes useful information about using our webview
        if (hasWebUrlInformation(referringParams)) {

            // it has web_url information in the metadata, proceed to make our branch url interpret it
            branchLinkLegacyForm = updateLegacyUrlWithWebUrlInfo(referringParams, branchLinkLegacyForm)
        }

        // add the FDI environment if branch params carry one
        if (hasFDIEnvironmentInfo(referringParams)) {
            // Env is applied after the web url params, so it comes last in the query string.
            branchLinkLegacyForm = updateLegacyUrlWithFdiEnvInfo(referringParams, branchLinkLegacyForm)
        }

        // pass our modified uri to take us however we need to go
        branchCallback.presentActivityForLegacyLink(branchLinkLegacyForm)
    }

    // given a branch link this will append query params of the rference link if one exists
    internal fun addBranchParamsToLegacyUrl(deepLinkLegacyUrl: String, referringParams: JSONObject): Uri? {
        // Without a referring link, the legacy url is only parsed and returned unchanged.
        var updatedDeepLinkLegacyUrl: String = deepLinkLegacyUrl

        // check if our json object includes references to referring_link
        if (referringParams.has(REFERRING_LINK_KEY)) {

            // get the url from the key
            val branchLinkUri: Uri = Uri.parse(referringParams.getString(REFERRING_LINK_KEY))

            // get all query param keys
            val queryParams = branchLinkUri.queryParameterNames

            // format the uri that uses our existing legacy url to start interpreting branch info and referring links
            val updatedBranchLinkLegacyFormBuilder: Uri.Builder = Uri.parse(updatedDeepLinkLegacyUrl).buildUpon()

            // for our branch uri, copy every query param it contains
            for (queryParamKey in queryParams) {
                updatedBranchLinkLegacyFormBuilder // and add in query params from referring link to our branch link
                    .appendQueryParameter(queryParamKey, branchLinkUri.getQueryParameter(queryParamKey))
            }

            // update our after append fun builder construction
            updatedDeepLinkLegacyUrl = updatedBranchLinkLegacyFormBuilder.build().toString()
        }

        // return the updated legacy url as a uri
        return Uri.parse(updatedDeepLinkLegacyUrl)
    }

    // takes branch params and converts them to the nyulangone scheme url
    internal fun getLegacyUrlFromBranchParams(referringParams: JSONObject): String {
        // pull from the uri scheme constant plus the path from the branch params
        return URI_SCHEME + referringParams.getString(DEEP_LINK_PATH_KEY);
    }

    // checks if the branch params includes and addition information to assmble a possible web_url redirect
    private fun hasWebUrlInformation(referringParams: JSONObject): Boolean {
        return referringParams.has(WEB_URL_KEY)
    }

    // checks if branch params contain a possible environment for fdi
    private fun hasFDIEnvironmentInfo(referringParams: JSONObject): Boolean {
        return referringParams.has(FDI_ENV_KEY)
    }

    // given the fields in referringParams, extract them to complete uri that will ask the app view to display
    // using the given web urls
    internal fun updateLegacyUrlWithWebUrlInfo(referringParams: JSONObject, legacyUri: Uri?): Uri? {
        // The caller checks has(WEB_URL_KEY) first, so this lookup is not reached for a missing
        // key.
        val webUrlString = referringParams.getString(WEB_URL_KEY)

        // create a boolean to signal whether or not if you need to authenticate before shown the web url
        // return true if
        // referringParams has require_auth and its value is true
        // or referringParams doesn't have require_auth
        val authRequired: Boolean = (referringParams.has(REQUIRE_AUTH_KEY)
                && referringParams.getBoolean(REQUIRE_AUTH_KEY))
                || !referringParams.has(REQUIRE_AUTH_KEY)

        // If legacyUri is null, the whole chain yields null and the web url params are dropped.
        val updatedLegacyUriBuilder = legacyUri?.buildUpon()

        // append query params
        updatedLegacyUriBuilder?.appendQueryParameter("nyumcWebUrl", webUrlString)
        // authRequired is false only when require_auth is present and false. getBoolean throws if
        // the value is neither a boolean nor "true"/"false".
        updatedLegacyUriBuilder?.appendQueryParameter("authRequired", authRequired.toString())
        return updatedLegacyUriBuilder?.build()
    }

    // extracts a potentially existing value for fdi environment that was specified in branch link params
    internal fun updateLegacyUrlWithFdiEnvInfo(referringParams: JSONObject, legacyUri: Uri?): Uri? {
        // The caller checks has(FDI_ENV_KEY) first, so a missing key does not reach this
        // getString.
        val fdiEnv: String = referringParams.getString(FDI_ENV_KEY)

        val updatedLegacyUriBuilder = legacyUri?.buildUpon()

        // append to the query field with the environment we should prepare to place urls in if they exist
        updatedLegacyUriBuilder?.appendQueryParameter("env", fdiEnv)
        // This returns null when legacyUri was null, just like the web url step.
        return updatedLegacyUriBuilder?.build()
    }

}
