/*
 * Puts the WPAPIAuthentication library calls behind the login Interactor contract. A login
 * presenter uses it to start password, biometric or passcode logins, check which quick-login
 * options are enabled, and turn a result Intent into error text, analytics codes and Firebase
 * events. The login methods return nothing. The result-reading methods each decode a
 * WPAPILoginResult from the Intent they are given. Contact-card refresh goes to the injected
 * manager as a suspend call.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorData
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorUtil
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager

class LoginInteractor @Inject constructor(segmentService: ServicesContracts.Segment,
                                          val firebaseEventLogger: ServicesContracts.FirebaseEvent,
                                          val contactCardManager: ServicesContracts.ContactCardManager,
                                          private val belnovelSessionManager: BelnovelSessionManager,
                                          private val prefs: SharedPreferences) :
        Interactor(segmentService), LoginMainContracts.Interactor {

    companion object {
        /**
         * The password, biometric and passcode calls all pass this same value, so every login path
         * is identified by one request code.
         */
        private const val LOGIN_REQUEST_CODE = 1
    }

    /**
     * The !! operators turn every argument into a precondition. A null listener, username or
     * password throws NullPointerException before the library is called.
     */
    override fun doLogin(loginActivity: IWPOnLoginListener?, username: String?, password: String?) {
        WPAPIAuthentication.login(loginActivity!!, username!!, password!!, LOGIN_REQUEST_CODE)
    }

    override fun handleBiometricLogin(loginActivity: IWPOnLoginListener?) {
        WPAPIAuthentication.loginWithBiometric(loginActivity!!, LOGIN_REQUEST_CODE)
    }

    override fun handlePasscodeLogin(loginActivity: IWPOnLoginListener?, passcode: String?) {
        WPAPIAuthentication.loginWithPasscode(loginActivity!!, passcode!!, LOGIN_REQUEST_CODE)
    }

    override fun isBiometricEnabled(loginActivity: Activity?): Boolean {
        return WPAPIAuthentication.isBiometricEnabled(loginActivity!!)
    }

    override fun isPasscodeEnabled(loginActivity: Activity?): Boolean {
        return WPAPIAuthentication.isPasscodeEnabled(loginActivity!!)
    }

    /**
     * Despite its name, this returns the whole WPAPILoginResult decoded from the Intent.
     * getErrorMessage and isNotSecondaryBiometricFailure each decode the Intent again on their
     * own.
     */
    override fun getErrorTitle(data: Intent?): WPAPILoginResult {
        return WPAPIAuthentication.getLoginResult(data)
    }

    /**
     * When no activity is given, this returns null without reading the Intent, because the message
     * lookup needs the activity as its context.
     */
    override fun getErrorMessage(loginActivity: Activity?, data: Intent?): String? {
        return if (loginActivity != null) WPAPIAuthentication.getLoginResult(data).getErrorMessage(loginActivity, data) else null
    }

    /**
     * segmentService is the constructor argument handed to the Interactor base class, not a
     * property declared in this class.
     */
    override fun getFailureAnalyticsCode(errorTitle: WPAPILoginResult?): String {
        return segmentService.getLoginFailureAnalyticsCode(errorTitle)
    }

    /**
     * This is true for every result except SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED,
     * successful results included.
     */
    override fun isNotSecondaryBiometricFailure(data: Intent?): Boolean {
        return WPAPIAuthentication.getLoginResult(data) != WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED
    }

    override fun logFirebaseEvent(tag: String) {
        firebaseEventLogger.logEvent(tag)
    }

    override fun getLoginErrorData(errorCode: WPAPILoginResult?, defaultMessage: String?,
                                   loginType: LoginType, context: Context?): LoginErrorData {
        return LoginErrorUtil.getErrorMessage(errorCode, defaultMessage, loginType, context)
    }


    /**
     * Suspends until the contact card manager finishes and passes its result back unchanged.
     */
    override suspend fun updateContactCard(): ContactCardManager.UpdateResult {
        return contactCardManager.updateContactCard()
    }
}
