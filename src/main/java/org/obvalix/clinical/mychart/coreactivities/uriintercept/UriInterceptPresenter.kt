/*
 * Decides where an incoming link URI sends the user and records how the app was launched.
 * onActivityStarted splits links three ways. Links on one exact host go through login or straight
 * to the deep-link executor. Other matching http links are run by the executor, with a browser
 * fallback. Everything else goes to the Branch service with this presenter as its callback.
 * getStandardUri reduces legacy links to a known module URI or the fixed app-launch URI, and
 * presentActivityForLegacyLink routes that URI after a splash delay, through the disclaimer when
 * it is not yet accepted. InterceptUriTracker.launchUri is the shared state that carries a pending
 * URI past login or the disclaimer.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult

import io.branch.referral.BranchError

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.deeplink.DeepLinkExecutor
import org.obvalix.clinical.mychart.coreactivities.extensions.getModuleName
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.auth.Authenticator

/**
 * MVP Presenter implementation for the UriIntercept flow.
 */
class UriInterceptPresenter @Inject
constructor(private val uriInterceptRouter: org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.Router,
                     private val branchService: org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts.BranchService,
                     private val firebaseEventLogger: org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts.FirebaseEvent,
                     private val segmentService: org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts.Segment,
                     private val uriInterceptInteractor: org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.Interactor,
                     private val deepLinkExecutor: DeepLinkExecutor = org.obvalix.clinical.mychart.coreactivities.deeplink.EpicDeepLinkExecutor) : org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.Presenter, org.obvalix.clinical.mychart.coreactivities.services.branch.BranchServiceCallback {

    // Must be assigned before any method that reaches view.getActivity(); otherwise Kotlin throws
    // UninitializedPropertyAccessException.
    override lateinit var view: org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.View

    override fun presentActivityForUri(uri: Uri) {
        uriInterceptRouter.presentActivityWithParentIntentForUri(uri, view.getActivity())
    }

    // Maps a link to a URI the router understands. Null or pathless input and unrecognised module
    // names give the app-launch URI, the listed modules pass through unchanged, and redirect links
    // are unwrapped and checked again.
    override fun getStandardUri(uri: Uri?): Uri {
        if (uri != null && !uri.pathSegments.isEmpty()) {
            val moduleName = uri.getModuleName()
            if (moduleName != null) {
                when (moduleName) {
                    REDIRECT_MODULE_NAME -> return getStandardUriFromRedirectUri(uri)
                    "contactcard" -> return uri
                    "belnovel" -> return uri
                    "webview" -> return uri
                    "mychart" -> return uri
                }
            }
            return getAppLaunchUri()
        }
        return getAppLaunchUri()
    }

    private fun getAppLaunchUri(): Uri {
        return Uri.parse("https://universal.medcenter.example/mychart/app")
    }

    private fun getStandardUriFromRedirectUri(uri: Uri): Uri {
        // replaceFirst works on the whole string, so only the first occurrence of the redirect
        // segment is removed; a path /redirect/webview/x becomes /webview/x. Each pass shortens
        // the string, so nested redirects unwrap one by one and the recursion ends.
        val sanitizedUri = Uri.parse(uri.toString().replaceFirst(REDIRECT_PATH_SEGMENT, ""))
        // A bare redirect link with nothing after it has no path segments left and falls back to
        // app launch.
        if (sanitizedUri.pathSegments.isEmpty()) {
            return getAppLaunchUri()
        }
        return getStandardUri(sanitizedUri)
    }

    override fun onActivityStarted(data: Uri?) {
        // Checked first because a link on that exact host also satisfies isEpicHttpLink when its
        // scheme is http, and it must take this branch instead.
        if (isHelloworldLink(data)) {
            // unauthenticated users log in first; the link is kept for after login
            if (Authenticator.isNotAuthenticated()) {
                InterceptUriTracker.launchUri = data
                val intent = Intent(view.getActivity(), LoginMainActivity::class.java)
                // NEW_TASK with CLEAR_TASK clears the existing task, so this activity goes away
                // without an explicit finish.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                view.getActivity().startActivity(intent)
            } else {
                handleHelloworldLink(data)
                view.getActivity().finish()
            }

            // Tracking runs on both the login and the direct path. data is non-null here because
            // its host matched, so the empty-string defaults only matter for a missing last path
            // segment.
            val parameters = mutableMapOf(
                org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TRAFFIC_CHANNEL.tag to org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.TrafficChannel.EPIC_HTTP_LINK.value,
                org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TOP_LEVEL_DOMAIN.tag to (data?.host ?: ""),
                org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.URL_SLUG.tag to (data?.lastPathSegment ?: ""))

            data?.getQueryParameter("ecid")?.let {
                parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.EXTERNAL_CAMPAIGN_CODE.tag] = it
            }

            data?.getQueryParameter("iid")?.let {
                parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TRAFFIC_INTERNAL_CAMPAIGN.tag] = it
            }

            segmentService.trackState(org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.StateTag.URI_APP_LAUNCH.tag, parameters)
        } else if (isEpicHttpLink(data)) {
            // The full original URI string is executed; unlike the first branch, the path is not
            // reduced to one cleaned segment.
            val status = deepLinkExecutor.exec(view.getActivity(), data.toString())
            // Only a success result is tracked; any other result takes the browser fallback.
            if (status == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
                val parameters = mutableMapOf(
                    org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TRAFFIC_CHANNEL.tag to org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.TrafficChannel.EPIC_HTTP_LINK.value,
                    org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TOP_LEVEL_DOMAIN.tag to (data?.host ?: ""),
                    org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.URL_SLUG.tag to (data?.lastPathSegment ?: ""))

                data?.getQueryParameter("ecid")?.let {
                    parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.EXTERNAL_CAMPAIGN_CODE.tag] = it
                }

                data?.getQueryParameter("icid")?.let {
                    parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TRAFFIC_INTERNAL_CAMPAIGN.tag] = it
                }

                segmentService.trackState(org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.StateTag.URI_APP_LAUNCH.tag, parameters)
                view.getActivity().finish()
            } else {
                // the link could not be executed in-app, so open it in the browser
                val fallback = data!!.buildUpon().appendQueryParameter("cid", "txt_hello_world_web_redirect").build()
                // data cannot be null here because isEpicHttpLink returns false for a null host.
                // The browser gets the original URI plus an added cid query parameter.
                view.getActivity().startActivity(Intent(Intent.ACTION_VIEW, fallback))
                view.getActivity().finish()
            }
        } else {
            // Links matching neither check go to the Branch service, with this presenter passed as
            // the callback object.
            branchService.setUpBranch(data, view.getActivity(), this)
        }
    }

    internal fun isHelloworldLink(uri: Uri?): Boolean {
        val host = uri?.host
        // Exact, case-sensitive comparison, unlike isEpicHttpLink, which lowercases and uses
        // substring checks. A null URI or host gives false.
        return host == "link.medcenter.example"
    }

    internal fun isEpicHttpLink(uri: Uri?): Boolean {
        // Example: an https host containing medctr is accepted, but the same host ending in
        // .app.link is rejected and so falls through to the Branch path. A non-http scheme is
        // rejected whatever the host.
        val host = uri?.host?.lowercase(Locale.US) ?: return false
        val isLinkHost = host.contains("link.medcenter.example")
        val isClinicHost = host.contains("medctr")
        val isBranchLink = host.endsWith(".app.link") || host.endsWith(".test-app.link")
        val isHttp = uri.scheme?.startsWith("http") == true
        return isHttp && !isBranchLink && (isLinkHost || isClinicHost)
    }

    internal fun handleHelloworldLink(uri: Uri?): WPAPIDeepLinkExecuteResult {
        // The executor gets a rebuilt URL, not the raw link, so only the cleaned first path
        // segment reaches it.
        val cleaned = sanitizeEpicUrl(uri)
        return deepLinkExecutor.exec(view.getActivity(), cleaned)
    }

    // Keeps only letters, digits, '-' and '_' of the first path segment
    private fun sanitizeEpicUrl(uri: Uri?): String {
        val firstSegment = uri?.pathSegments?.firstOrNull() ?: return uri.toString()
        // isLetterOrDigit is Unicode-aware, so non-ASCII letters and digits are kept as well.
        val cleanSegment = firstSegment.filter { it.isLetterOrDigit() || it == '-' || it == '_' }
        // Example: a path /ab!c/next?x=1 gives the fixed host followed by /abc. Later segments and
        // the query are dropped.
        return "https://link.medcenter.example/$cleanSegment"
    }

    override fun isDisclaimerNotAccepted() = uriInterceptInteractor.isDisclaimerNotAccepted()

    override fun presentDisclaimer(standardUri: Uri) {
        // Set before the router starts the disclaimer and finishes this activity, so the URI is
        // already stored when that screen opens.
        InterceptUriTracker.launchUri = standardUri
        uriInterceptRouter.presentDisclaimerActivity(view.getActivity())
    }

    override fun presentActivityForLegacyLink(uri: Uri?) {
        // Posts to the main looper after ADDED_SPLASH_TIME milliseconds. Disclaimer state is read
        // when the callback runs, not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            val standardUri = getStandardUri(uri)
            if (isDisclaimerNotAccepted()) presentDisclaimer(standardUri) else presentActivityForUri(standardUri)
        }, ADDED_SPLASH_TIME)
    }

    override fun branchFailed(error: BranchError) {
        // Values mix an error code and a message, hence the Any value type.
        val parameters = HashMap<String, Any>()
        parameters[org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger.ContextTag.BRANCH_ERROR_CODE.tag] = error.errorCode
        parameters[org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger.ContextTag.BRANCH_ERROR_MESSAGE.tag] = error.message

        firebaseEventLogger.logEvent(org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger.ActionTag.BRANCH_INIT_FAILURE.tag, parameters)
    }

    // A null channel or campaign is left out of the map. With both null, the launch state is still
    // tracked with no context.
    override fun trackAppLaunch(channel: String?, campaign: String?) {
        val parameters = HashMap<String, String>()
        channel?.let { parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.TRAFFIC_CHANNEL.tag] = it }
        campaign?.let { parameters[org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.SegmentContext.EXTERNAL_CAMPAIGN_CODE.tag] = it }
        segmentService.trackState(org.obvalix.clinical.mychart.coreactivities.services.segment.Segment.StateTag.URI_APP_LAUNCH.tag, parameters)
    }

    companion object {
        /**
         * Delay in milliseconds used by presentActivityForLegacyLink.
         */
        private const val ADDED_SPLASH_TIME: Long = 1000

        private const val LAUNCH_URI_PATH = "/mychart/app"
        private const val REDIRECT_MODULE_NAME = "redirect"
        /**
         * Removed by replaceFirst in getStandardUriFromRedirectUri. The leading slash goes with
         * it, so the remaining path stays rooted.
         */
        private const val REDIRECT_PATH_SEGMENT = "/redirect"
    }
}
