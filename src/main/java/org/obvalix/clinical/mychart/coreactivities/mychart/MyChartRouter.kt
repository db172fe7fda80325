package org.obvalix.clinical.mychart.coreactivities.mychart

import android.content.Context
import android.content.Intent
import android.net.Uri

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.utils.DeepLinkManagerUtil
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class MyChartRouter @Inject constructor(
    private val myChartIntents: MyChartContracts.Intents,
    private val authenticator: ServicesContracts.Authenticator,
    private val segmentService: ServicesContracts.Segment
) : MyChartContracts.Router {
    companion object {
        private const val DEEP_LINK_PATH_MIN_SIZE = 2
    }
    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun getModuleNames(): Set<String> = setOf("mychart")

    /**
     * Nothing starts unless an intent resolves and the view's activity is a BaseActivity. After
     * starting, the current activity is finished so it does not stay on the back stack.
     */
    override fun presentActivityForUri(uri: Uri, view: MyChartContracts.View) {
        // Ask your main router for the launch intent of an Android activity that can fulfill this URI.
        val intent = mainRouter.getIntentFor(uri, view.activity) ?: return
        val activity = view.activity as? BaseActivity ?: return
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * This returns null while logout is in progress, keeping the uri for later, or when not
     * authenticated, where login is shown instead.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        // check, if activity stack validation mechanism determined that log out was pressed
        if (ActivityStackHelper.isLogOutIsInProgress()) {
            // remember userLaunchUri
            InterceptUriTracker.launchUri = uri
            return null
        }
        if (authenticator.isNotAuthenticated()) return presentLoginActivity(context, uri)
        // Analytics is tracked only for authenticated requests.
        trackAnalytics()
        val uriPathSegments = uri.pathSegments
        // The second path segment names the route; without it, go to the springboard.
        val routeNames = uriPathSegments.getOrNull(1) ?: return getIntentForSpringboard(context)
        return when (routeNames) {
            // Supported app MyChart routes.
            "questionnaires" -> getMyChartDeepLinkIntent(
                WPAPIActivityIdentifier.Questionnaires().deepLinkUrl(), context)
            "testresults" -> getMyChartDeepLinkIntent(
                WPAPIActivityIdentifier.TestResults().deepLinkUrl(), context)
            "springboard" -> getIntentForSpringboard(context)
            "scheduling" -> getIntentForScheduling(uri, context)
            "billing" -> getMyChartDeepLinkIntent(WPAPIActivityIdentifier.BillingSummary().deepLinkUrl(), context)
            "home" -> getIntentForHome(uri, context)
            "meds" -> getMyChartDeepLinkIntent(
                WPAPIActivityIdentifier.Medications().deepLinkUrl(), context)
            "appointments" -> getIntentForAppointment(uriPathSegments, context)
            // Other routes are passed on as MyChart feature deep links.
            else -> {
                // With exactly two segments, the route name is the feature. Longer paths keep the
                // whole path: "/mychart/a/b?x=1" gives "a/b?x=1".
                if (uri.pathSegments.size == DEEP_LINK_PATH_MIN_SIZE) getIntentForMyChartFeature(uri, routeNames, context)
                else getIntentForMyChartFeature(uri, getFeatureString(uri, uriPathSegments), context)
            }
        }
    }

    private fun getFeatureString(uri: Uri, uriPathSegments: List<String>): String =
        if (uriPathSegments.size >= DEEP_LINK_PATH_MIN_SIZE) {
            // Only the first "/mychart/" is removed, in any letter case. A path without it passes
            // through unchanged.
            var feature = uri.path.toString().replaceFirst("/mychart/", "", ignoreCase = true)
            val query = uri.query
            if (query != null) feature += "?$query"
            feature
        } else ""

    private fun getIntentForHome(uri: Uri, context: Context): Intent? {
        // This route handles opening MyChart feature webviews.
        if (hasMyChartFeatureData(uri)) return getMyChartFeatureWebViewIntent(uri, context)
        // if no MyChart feature data has been added to the URL, go to the springboard
        return getIntentForSpringboard(context)
    }

    private fun hasMyChartFeatureData(uri: Uri): Boolean =
        // This checks if the uri has the MyChart mobile site mode parameter
        uri.queryParameterNames.contains("mode")

    private fun getIntentForMyChartFeature(uri: Uri, feature: String, context: Context): Intent? =
        getMyChartDeepLinkIntent(DeepLinkManagerUtil.getMyChartDeepLink(uri, feature), context)

    private fun trackAnalytics() = segmentService.trackState(Segment.StateTag.MYCHART_LIBRARY.tag)

    /**
     * The parent of every MyChart uri is the springboard.
     */
    override fun getParentIntentFor(uri: Uri, context: Context): Intent = getIntentForSpringboard(context)

    /**
     * Presents the login screen. The [Uri] passed here is the intended destination after the user
     * has logged in successfully.
     *
     * If this context parameter is not a [BaseActivity] no activity will be presented.
     *
     * @return null
     */
    private fun presentLoginActivity(context: Context, uri: Uri) : Nothing? {
        val loginIntent = mainRouter.getIntentFor(Uris.LOGIN, context)
        // If the context is not a BaseActivity, the uri is not stored and no screen starts.
        val baseActivity = context as? BaseActivity ?: return null
        // store the last known uri
        InterceptUriTracker.launchUri = uri
        // Avoids launching the login screen again if it is already presented
        if (!ActivityStackHelper.isLoginIsAlreadyPresented()) baseActivity.startActivity(loginIntent)
        // The current activity finishes even when login is already on screen.
        baseActivity.finish()
        return null
    }

    /**
     * Returns the intent to view an individual appointment. If the user did not pass
     * an appointment id, this will route to the appointment list.
     */
    private fun getIntentForAppointment(pathSegments: List<String>, context: Context) =
        if (hasAppointmentId(pathSegments)) {
            val myChartActivity = WPAPIActivityIdentifier.FutureAppointmentDetails(pathSegments.last()).deepLinkUrl()
            myChartIntents.getMyChartDeepLinkIntent(myChartActivity, context)
        } else {
            myChartIntents.getMyChartDeepLinkIntent(WPAPIActivityIdentifier.AppointmentList().deepLinkUrl(), context)
        }

    /**
     * Returns true if the path segments contains an appointment id.
     */
    private fun hasAppointmentId(pathSegments: List<String>) =
        pathSegments.last().matches("\\d+".toRegex()) && pathSegments.any { it.contains("appointments") }

    private fun getIntentForSpringboard(context: Context) = myChartIntents.getSpringboardIntent(context)

    private fun getIntentForScheduling(uri: Uri, context: Context): Intent? {
        return if (hasCustomSchedulingData(uri)) {
            getMyChartFeatureWebViewIntent(uri, context)
        } else {
            myChartIntents.getMyChartDeepLinkIntent(WPAPIActivityIdentifier.Scheduling().deepLinkUrl(), context)
        }
    }

    /**
     * For example, "?mode=scheduling" matches, but "?mode=home" does not.
     */
    private fun hasCustomSchedulingData(uri: Uri) =
        uri.queryParameterNames.contains("mode") && uri.getQueryParameter("mode") == "scheduling"

    /**
     * Returns an intent for viewing a MyChart feature in the web view.
     */
    private fun getMyChartFeatureWebViewIntent(uri: Uri, context: Context) =
        mainRouter.getIntentFor(getMyChartFeatureUrl(uri), context)

    /**
     * Returns a URL for applicable mychart features to be displayed in the webview.
     */
    fun getMyChartFeatureUrl(uri: Uri): Uri {
        val mobileFeatureUrlBuilder = Uris.MYCHART_FEATURE_URL.buildUpon()
        // Each parameter name is copied once, and only its first value is kept if the key repeats.
        uri.queryParameterNames.forEach { mobileFeatureUrlBuilder.appendQueryParameter(it, uri.getQueryParameter(it)) }
        return mobileFeatureUrlBuilder.build()
    }

    private fun getMyChartDeepLinkIntent(deepLink: String, context: Context) = myChartIntents
        .getMyChartDeepLinkIntent(deepLink, context)
}
