/*
 * Declares the interfaces that connect the login screen's parts. LoginMainActivity implements View
 * and ClickListener, and the Presenter receives its lifecycle, tab and click events. The
 * Interactor covers login with a password, passcode or biometrics, error lookup from result
 * intents, analytics and contact-card refresh. Router covers navigation to web pages, recovery
 * screens, the store, the dialer and URIs. The outer class holds no state and only groups these
 * interfaces.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorData
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageInfo
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager

/**
 * Contains the interface definitions for the LoginMainActivity.
 */
class LoginMainContracts{

    interface View{
        /**
         * Exposes the concrete activity, which can be passed where Router methods ask for an
         * Activity.
         */
        val activity: LoginMainActivity
        fun hideKeyBoard()
        fun setLoginMessage(loginMessageInfoList: ArrayList<LoginMessageInfo>)
    }

    interface Presenter {
        /**
         * The activity calls this in onCreate with itself, before any click or tab event can
         * arrive.
         */
        fun onActivityCreated(view: View)
        fun contactUsClicked()
        fun policiesAndDesclaimerClicked()
        fun guestTabSelected()
        fun createAccountButtonClicked()
        fun myChartLoginTabSelected()
        /**
         * onActivityResumed is called on every onResume, and onActivityDestroyed is called before
         * the activity's super.onDestroy.
         */
        fun onActivityResumed()
        fun onActivityDestroyed()
        fun loginMessageClosed(loginMessageInfo: LoginMessageInfo)
        fun loginMessageClicked(loginMessageInfo: LoginMessageInfo)
    }

    interface Interactor : AppContracts.Interactor {
        /**
         * Builds error data from a nullable login result code, a fallback message and the login
         * type.
         */
        fun getLoginErrorData(
            errorCode: WPAPILoginResult?,
            defaultMessage: String?,
            loginType: LoginType,
            context: Context?
        ): LoginErrorData

        fun logFirebaseEvent(tag: String)
        fun isPasscodeEnabled(loginActivity: Activity?): Boolean
        fun isBiometricEnabled(loginActivity: Activity?): Boolean
        fun isNotSecondaryBiometricFailure(data: Intent?): Boolean
        /**
         * These login calls take a listener and return nothing, so they produce no direct result
         * for the caller.
         */
        fun handleBiometricLogin(loginActivity: IWPOnLoginListener?)
        fun handlePasscodeLogin(
            loginActivity: IWPOnLoginListener?,
            passcode: String?
        )
        fun doLogin(loginActivity: IWPOnLoginListener?, username: String?, password: String?)
        fun getFailureAnalyticsCode(errorTitle: WPAPILoginResult?): String
        /**
         * Reads a nullable result code from a result Intent. Its type matches the errorCode of
         * getLoginErrorData and the argument of getFailureAnalyticsCode.
         */
        fun getErrorTitle(data: Intent?): WPAPILoginResult?
        fun getErrorMessage(loginActivity: Activity?, data: Intent?): String?
        suspend fun updateContactCard(): ContactCardManager.UpdateResult
    }

    interface ClickListener{
        fun onHelpButtonClicked()
        fun onPoliciesButtonClicked()
        /**
         * Receives the selected tab position. The activity acts only on 0 (login) and 1 (guest).
         */
        fun tabSelected(it: Int)
        fun onCreateAccountButtonClick()
    }

    /**
     * Extends the deep-link router with the navigation targets reachable from the login screen.
     */
    interface Router: RoutingContracts.DeepLinkRouter {
        fun presentCustomWebView(url: String, activity: Activity, showVersionNumber: Boolean)
        fun presentUsernameRecoverActivity(loginActivity: Activity)
        fun presentPasswordRecoverActivity(loginActivity: Activity)
        fun presentResetUsernameAndPasswordPage(activity: Activity, iid: String)
        fun presentCreateAccountPage(loginActivity: Activity, iid: String)
        fun presentPrivacyPolicyPage(activity: Activity)
        fun presentContactUsPage(loginActivity: Activity)
        fun openBrowser(url: String, context: Activity)
        fun launchPlayStore(context: Activity)
        fun presentActivityForUri(uri: Uri, view: Activity)
        fun presentUriInterceptActivity(uri: Uri, view: Activity)
        fun presentDialer(number: String?, activityContext: Activity?)
        fun presentDialerWithUrl(phoneUrl: String, activityContext: Activity)
        /**
         * Both inputs are nullable here, yet the method must still return a non-null Uri.
         */
        fun getUrlWithLanguageParam(contactUsBaseUrl: String?, languageCode: String?): Uri
        fun getActivationUrlWithAnalyticsAndLanguageParams(createAccountURL: String, languageCode: String, iid: String): Uri
    }

    /**
     * Factories that build intents for the sign-up, recovery and deep-linking screens from a given
     * Context.
     */
    interface LoginIntents {
        fun getSignUpIntent(context: Context): Intent
        fun getRecoverUsernameIntent(context: Context): Intent
        fun getRecoverPasswordIntent(context: Context): Intent
        fun getDeeplinkingIntent(context: Context): Intent
    }


}
