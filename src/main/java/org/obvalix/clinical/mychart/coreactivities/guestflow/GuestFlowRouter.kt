/*
 * Routes the guest flow. It maps its module to the login screen, starts login, the in-app web view
 * or an external browser, and adds tracking and language query parameters to guest links before
 * opening them. Intent building goes to the injected factory by interface delegation, so the
 * factory methods can also be called on the router.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingOpenTransition
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity

class GuestFlowRouter @Inject constructor(
    private val intentFactory: FactoryContracts.Intents
) : GuestFlowContracts.Router,
    FactoryContracts.Intents by intentFactory {

    override fun getModuleNames() = setOf("guestflow")

    override lateinit var mainRouter: RoutingContracts.IMainRouter


    /**
     * Any uri for this module leads to the login activity; the uri itself is ignored, and no
     * parent intent is given.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent {
        return makeIntent(context, LoginMainActivity::class.java)
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    /**
     * Finishes the caller after starting login, which takes it off the back stack, so the context
     * has to be an Activity.
     */
    override fun presentLoginActivity(context: Context) {
        val intent = Intent(context, LoginMainActivity::class.java)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    override fun openGuestUrlInBrowser(url: String, context: Context) {
        val locale = context.getString(R.string.language_code)
        val builder = Uri.parse(url).buildUpon()
        // Existing query parameters are kept, and these four are appended after them in this
        // order, the last being the language code string resource.
        builder.appendQueryParameter("cid", "ocp_example_clinic_app_launch_guest_tab")
            .appendQueryParameter("mcvisid", Segment.getMarketingCloudId())
            .appendQueryParameter("experience", "example_clinic_app")
            .appendQueryParameter("lang", locale)
        val guestUrl = builder.build().toString()
        openBrowser(guestUrl, context)
    }

    override fun presentCustomWebView(url: String, context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
        // The open transition runs only when the context is an Activity.
        if (context is Activity) {
            context.overridePendingOpenTransition()
        }
    }

    override fun openBrowser(url: String, context: Context) {
        val intent = intentFactory.makeURLIntent(url)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
