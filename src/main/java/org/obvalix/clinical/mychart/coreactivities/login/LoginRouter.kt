/*
 * Turns login-screen requests into Android navigation by starting activities from explicit
 * intents, loginIntents or the intent factory. It also opens the dialer, the browser and the Play
 * Store. Web pages are built from string-resource base URLs plus query parameters and shown in
 * WebViewActivity. For deep links, every URI maps to LoginMainActivity, and
 * presentUriInterceptActivity forwards a URI to the deep-linking intent flagged as post-login.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingOpenTransition
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.BaseDeepLinkRouter
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity

class LoginRouter @Inject constructor(private val loginIntents: LoginMainContracts.LoginIntents,
private val intentFactory: FactoryContracts.Intents) :
    BaseDeepLinkRouter(), LoginMainContracts.Router {
		
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var mainRouter: RoutingContracts.IMainRouter
    
    /**
     * If the main router yields no intent, nothing starts and the current activity stays;
     * otherwise the current activity is finished so Back does not return to it.
     */
    override fun presentActivityForUri(uri: Uri, view: Activity) {
        mainRouter?.getIntentFor(uri, view)?.let{
            view.startActivity(it)
            view.finish()
        }
        
    }
  
    override fun getModuleNames(): Set<String> {
        return hashSetOf("login")
    }

    /**
     * The uri is ignored, so every URI resolves to the login screen.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent {
        return Intent(context, LoginMainActivity::class.java)
    }

    override fun presentUsernameRecoverActivity(loginActivity: Activity) {
        loginActivity.startActivity(loginIntents.getRecoverUsernameIntent(loginActivity))
    }

    override fun presentPasswordRecoverActivity(loginActivity: Activity) {
        loginActivity.startActivity(loginIntents.getRecoverPasswordIntent(loginActivity))
    }

    override fun presentUriInterceptActivity(uri: Uri, view: Activity) {
        //Pass the deep link on, flagged as post-login, so it can be routed after login
        val intent = loginIntents.getDeeplinkingIntent(view)
        // The data and flag are set only when the deep-linking intent is non-null.
        intent?.apply {
            data = uri
            putExtra("is_post_login", true)
        }
        view.startActivity(intent)
        // Finishing removes the intercepting screen from the back stack.
        view.finish()
    }

    override fun launchPlayStore(context: Activity) {
        val appPackageName: String = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            ))
        }
    }

    /**
     * A missing browser only prints a stack trace, and the user sees nothing.
     */
    override fun openBrowser(url: String, context: Activity) {
        val browserIntent = intentFactory.makeURLIntent(url)
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun presentCustomWebView(
        url: String,
        activity: Activity,
        showVersionNumber: Boolean
    ) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        // The URL and the flag travel as intent extras under the keys "url" and
        // "show_version_number".
        intent.putExtra("show_version_number", showVersionNumber)
        activity.startActivity(intent)
        // Called after startActivity so the transition applies to the screen being opened.
        activity.overridePendingOpenTransition()
    }

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun presentDialer(number: String?, activityContext: Activity?) {
        // Prefixes "tel:" and reuses presentDialerWithUrl, so "123" becomes "tel:123"; a null
        // activity does nothing.
        activityContext?.let { presentDialerWithUrl("tel:$number", it) }
    }

    override fun presentDialerWithUrl(phoneUrl: String, activityContext: Activity) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl))
        try {
            activityContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun presentPrivacyPolicyPage(activity:Activity) {
        val intent = Intent(activity, OurPoliciesActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingOpenTransition()
    }

    override fun presentResetUsernameAndPasswordPage(activity: Activity, iid: String) {

        val deviceLanguage = activity.resources.getString(R.string.language_code)
        val resetUserNameUrl = activity.resources.getString(R.string.Reset_Username_Or_Password_URL)
        // The base URL comes from resources, with lang and then iid appended.
        val url = getResetUsernameAndPasswordUrlWithParams(resetUserNameUrl, deviceLanguage, iid).toString()
        presentCustomWebView(url, activity, false)
    }

    override fun presentCreateAccountPage(loginActivity: Activity, iid: String) {

        val deviceLanguage = loginActivity.resources.getString(R.string.language_code)
        val createAccountUrl = loginActivity.resources.getString(R.string.Create_Account_URL)
        // The extra parameters are experience, mcvisid taken from Segment.getMarketingCloudId(),
        // iid and lang, in that order.
        val url = getActivationUrlWithAnalyticsAndLanguageParams(createAccountUrl, deviceLanguage, iid).toString()
        presentCustomWebView(url, loginActivity, false)
    }

    override fun presentContactUsPage(loginActivity: Activity) {

        val deviceLanguage = loginActivity.resources.getString(R.string.language_code)
        val contactUsBaseUrl = loginActivity.resources.getString(R.string.Contact_Us_URL)
        val url = getUrlWithLanguageParam(contactUsBaseUrl, deviceLanguage).toString()
        // Contact Us is the only page here that asks the web view to show the version number.
        presentCustomWebView(url, loginActivity, true)

    }

    override fun getUrlWithLanguageParam(contactUsBaseUrl: String?, languageCode: String?): Uri {
        val uriBuilder = Uri.parse(contactUsBaseUrl).buildUpon()
        uriBuilder.appendQueryParameter("lang", languageCode)
        return uriBuilder.build()
    }

    override fun getActivationUrlWithAnalyticsAndLanguageParams(createAccountURL: String, languageCode: String, iid: String): Uri {
        val uriBuilder = Uri.parse(createAccountURL).buildUpon()
        uriBuilder.appendQueryParameter("experience", "acme_care_app")
                .appendQueryParameter("mcvisid", Segment.getMarketingCloudId())
                .appendQueryParameter("iid", iid)
                .appendQueryParameter("lang", languageCode)
        return uriBuilder.build()
    }

    private fun getResetUsernameAndPasswordUrlWithParams(baseUrl: String, languageCode: String, iid: String): Uri {
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        uriBuilder.appendQueryParameter("lang", languageCode)
        uriBuilder.appendQueryParameter("iid", iid)

        return uriBuilder.build()
    }
}
