/*
 * Routes the policies module. It opens the bundled HTML pages for terms and privacy in a web view
 * screen, and it replaces the current screen with login. It answers to the module name "policies"
 * but resolves no URIs, returning null for both the intent and its parent.
 */
package org.obvalix.clinical.mychart.coreactivities.policies

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingOpenTransition
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.policies.policyview.PolicyWebViewActivity

class PoliciesRouter(private val intentFactory: FactoryContracts.Intents): PoliciesContracts.Router {

    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun getModuleNames(): Set<String> =
            setOf("policies")

    override fun presentTermsAndConditions(context: Context) {
        val title = context.getString(R.string.terms_and_conditions)
        context.startActivity(PolicyWebViewActivity.getIntent(context, "file:///android_asset/terms_and_conditions.html", title))
        // The open transition is an Activity extension. A non-Activity context, such as the
        // application, still starts the page but without the animation.
        if (context is Activity) {
            context.overridePendingOpenTransition()
        }
    }

    override fun presentPrivacyPolicy(context: Context) {
        val title = context.getString(R.string.privacy_policy)
        context.startActivity(PolicyWebViewActivity.getIntent(context, "file:///android_asset/privacy_policy.html", title))
        if (context is Activity) {
            context.overridePendingOpenTransition()
        }
    }

    override fun presentLoginPage(activity: Activity) {
        activity.startActivity(intentFactory.makeIntent(activity, LoginMainActivity::class.java))
        // Finishing the caller drops it from the back stack, so pressing Back from login does not
        // return to it.
        activity.finish()
    }

    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }
}
