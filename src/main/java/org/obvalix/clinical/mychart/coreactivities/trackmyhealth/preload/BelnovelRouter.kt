/*
 * Routes URIs of the belnovel module to screens. While a logout is in progress, it stores the URI
 * and returns null. When the user is not authenticated, it stores the URI, opens login from the
 * calling activity and returns null. Otherwise it returns the preload landing intent. The parent
 * of every route is the MyChart home intent, and navigateToDashboard replaces the calling activity
 * with the dashboard. mainRouter must be set before an unauthenticated request arrives, since the
 * login path reads it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class BelnovelRouter(private val belnovelIntents: BelnovelPreloadContracts.Intents, private val authenticator: ServicesContracts.Authenticator)
    : BelnovelPreloadContracts.Router {

    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun getModuleNames(): Set<String> {
        return setOf("belnovel")
    }

    override fun getIntentFor(uri: Uri, context: Context): Intent? {

        // The URI is kept in InterceptUriTracker rather than dropped, and returning null tells the
        // caller no intent is produced now.
        if(ActivityStackHelper.isLogOutIsInProgress()) {
            InterceptUriTracker.launchUri = uri
            return null
        }

        //We must be authenticated to do anything in the Belnovel module.
        if (authenticator.isNotAuthenticated()) {
            return presentLoginActivity(context, uri)
        }

        // Every branch returns the landing page. Only the second path segment is checked,
        // case-insensitively, so "belnovel/Dashboard" matches PATH_DASHBOARD.
        return when (uri.pathSegments.getOrNull(1)?.lowercase()) {
            null -> belnovelIntents.getBelnovelLandingPageIntent(context)
            PATH_DASHBOARD -> belnovelIntents.getBelnovelLandingPageIntent(context)
            else -> belnovelIntents.getBelnovelLandingPageIntent(context)
        }

    }

    private fun presentLoginActivity(context: Context, uri: Uri): Intent? {
        val destIntent = mainRouter.getIntentFor(Uris.LOGIN, context)
        // If context is not a BaseActivity, nothing is stored or started and null is returned.
        // Otherwise the caller is always finished, and login is started only when it is not
        // already shown.
        val activity = context as? BaseActivity
        activity?.apply {
            //make sure to capture where the user was trying to go before login.
            InterceptUriTracker.launchUri = uri

            if(!ActivityStackHelper.isLoginIsAlreadyPresented())
                startActivity(destIntent)

            finish()
        } ?: return null
        return null
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return belnovelIntents.getMyChartHomeIntent(context)
    }

    override fun navigateToDashboard(viewContext: Context) {
        // When viewContext is an Activity it is finished after starting the dashboard, so it is
        // removed from the back stack.
        viewContext.startActivity(Intent(viewContext, BelnovelDashboardActivity::class.java))
        (viewContext as? Activity)?.finish()
    }


    companion object {


        private const val PATH_DASHBOARD = "dashboard"

    }
}
