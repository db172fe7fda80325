/*
 * Supplies the Intents the login screen starts. WPAPIPrelogin builds the sign-up,
 * username-recovery and password-recovery Intents, while the deep-link Intent points straight at
 * this app's UriInterceptActivity.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.content.Context
import android.content.Intent

import epic.mychart.android.library.api.classes.WPAPIPrelogin

import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity

class LoginIntents : LoginMainContracts.LoginIntents {
    override fun getSignUpIntent(context: Context): Intent {
        return WPAPIPrelogin.makeSignUpIntent(context)
    }

    override fun getRecoverUsernameIntent(context: Context): Intent {
        return WPAPIPrelogin.makeRecoverUsernameIntent(context)
    }

    override fun getRecoverPasswordIntent(context: Context): Intent {
        return WPAPIPrelogin.makeRecoverPasswordIntent(context)
    }

    /**
     * The Intent carries no action, data or extras, so a caller that wants a URI routed must add
     * it before starting the activity.
     */
    override fun getDeeplinkingIntent(context: Context): Intent {
        return Intent(context, UriInterceptActivity::class.java)
    }
}
