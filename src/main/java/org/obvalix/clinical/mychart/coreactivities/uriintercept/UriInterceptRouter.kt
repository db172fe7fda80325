/*
 * Starts the screens the URI intercept flow leads to and finishes the intercepting activity after
 * each launch. The destination intent for a URI comes from mainRouter, which must be assigned
 * before presentActivityForUri is called. This router registers the uriintercept module name but
 * returns no intent of its own for any URI.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.BaseDeepLinkRouter
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity

/**
 * MVP Router implementation for the UriIntercept flow.
 */
internal class UriInterceptRouter : BaseDeepLinkRouter(), org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.Router {

    override lateinit var mainRouter: org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts.IMainRouter

    override fun presentActivityForUri(uri: Uri, view: org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts.View) {
        val intent = mainRouter.getIntentFor(uri, view.getActivity())
        // With no intent for the URI, nothing is started and the current activity stays open.
        if (intent == null) {
            return
        }
        // A host that is not a BaseActivity also stops here silently, before any start or finish.
        val activity = view.getActivity() as? BaseActivity ?: return
        activity.startActivity(intent)
        activity.finish()
    }

    override fun presentDisclaimerActivity(activity: Activity) {
        activity.startActivity(DisclaimerActivity.getIntent(activity))
        activity.finish()
    }

    override fun getModuleNames(): Set<String> {
        return setOf("uriintercept")
    }

    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }
}
