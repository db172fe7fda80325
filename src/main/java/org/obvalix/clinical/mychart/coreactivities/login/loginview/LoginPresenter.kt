/*
 * Runs the login screen as the presenter between a LoginContracts.View, an interactor that
 * performs logins and records analytics, and a router that opens other screens. A login starts in
 * handleLogin, handlePasscodeLogin or the biometric path, and each of these sets loginType first.
 * The outcome comes back through handleLoginActivityResult, which branches on success or failure
 * and reads loginType to choose analytics events and UI cleanup. On success it saves the username,
 * refreshes the session off the main thread, and routes either to a pending launch URI held in
 * InterceptUriTracker or to the springboard. The view is held only between onViewCreated and
 * onViewDestroy, so view calls made outside that window do nothing.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview

import android.app.Activity
import android.content.Context
import android.content.Intent
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.enums.WPAPILoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts
import org.obvalix.clinical.mychart.coreactivities.login.LoginType
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorData
import org.obvalix.clinical.mychart.coreactivities.services.FirebaseEventLogger
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager
import org.obvalix.clinical.mychart.coreactivities.utils.StringUtility
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class LoginPresenter(
    private val loginInteractor: LoginMainContracts.Interactor,
    private val loginRouter: LoginMainContracts.Router,
    private val userHelper: ServicesContracts.UserHelper,
    private val sessionManager: BelnovelSessionManager
) : LoginContracts.Presenter {

    /**
     * Null before onViewCreated and after onViewDestroy; the safe calls on it then turn every UI
     * update into a no-op instead of a crash.
     */
    private var view: LoginContracts.View? = null
    /**
     * Assigned only in onViewCreated, so the biometric tracking helpers throw
     * UninitializedPropertyAccessException if they run before a view is attached.
     */
    internal lateinit var biometricAnalyticsTimer: BiometricAnalyticsTimer // biometric analytics
    /**
     * Set by handleLogin, handlePasscodeLogin and handleBiometricLogin; handleLoginActivityResult
     * reads it unguarded, so a result arriving before any login started would throw, while
     * onViewPaused checks isInitialized first.
     */
    lateinit var loginType: LoginType

    companion object {
        private const val LAUNCH_URI_PATH = "/mychart/app"
        /**
         * Extra key under which the authentication result intent carries a string result;
         * isAppVersionTooLow compares its value with the constant below.
         */
        private const val LOGIN_RESULT_EXTRA_KEY =
            "epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT"
        private const val LOGIN_RESULT_APP_VERSION_LOW_VALUE = "AppVersionTooLow"

        /**
         * handlePasscodeLogin accepts only exactly this many characters, e.g. "123" or "12345"
         * shows the validation error instead of logging in.
         */
        const val PASSCODE_LENGTH = 4
    }

    @Override
    override fun onViewCreated(view: LoginContracts.View) {
        this.view = view
        // A fresh timer is built for each attached view, and its timeout callback is wired to
        // trackBiometricTimeout.
        initBiometricAnalyticsTimer()
    }

    // biometric analytics
    private fun initBiometricAnalyticsTimer() {
        biometricAnalyticsTimer = object : BiometricAnalyticsTimer() {
            override fun trackTimeout() {
                trackBiometricTimeout()
            }
        }
    }

    @Override
    override fun onViewDestroy() {
        view = null
    }

    @Override
    override fun handleLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled; results for any other request code are ignored.
        when (requestCode) {
            1 -> {
                // A continue-login result means the flow has not finished, so returning early
                // skips analytics and leaves the dialogs open.
                if (resultCode == WPAPIAuthentication.WP_RESULT_CONTINUE_LOGIN) {
                    return
                }
                // Collects the analytics properties for this attempt, e.g. a successful passcode
                // login sends LOGIN_TYPE set to the passcode type id and LOGIN_STATUS set to the
                // success value.
                val userAction: MutableMap<String, String> = HashMap()
                userAction[Segment.SegmentContext.LOGIN_TYPE.tag] = loginType.id
                if (resultCode == Activity.RESULT_OK) { //ocp login succeeded

                    view?.dismissProgressDialog()
                    dismissPasscodeDialog()

                    userAction[Segment.SegmentContext.LOGIN_STATUS.tag] = Segment.LoginStatus.SUCCESS.value

                    loginInteractor.trackActionFor(
                        Segment.ActionTag.SUCCESSFUL_LOGIN.tag,
                        userAction
                    )

                    // biometric analytics
                    trackIfBiometricSuccess()

                    // Runs before navigation so the username is read from the view while it is
                    // still attached.
                    updateUserDetails()

                    // refresh belnovel session
                    view?.activityContext?.let {
                        // The scope is not tied to the view's lifecycle, so the refresh runs on
                        // the IO dispatcher even if the view is destroyed, holding the captured
                        // activity context until it finishes.
                        CoroutineScope(Dispatchers.Main).launch {
                            withContext(Dispatchers.IO) {
                                sessionManager.refreshSession(it)
                            }
                        }
                    }

                    // Navigation does not wait for the session refresh launched above.
                    presentNextActivity()
                } else { //ocp login failed.
                    view?.clearPasswordText()
                    dismissProgressDialogOnFailure()
                    // The result enum is used for both the analytics failure code and the
                    // user-cancel check below.
                    val mResultCode = loginInteractor.getErrorTitle(data)
                    userAction[Segment.SegmentContext.LOGIN_FAILED_CODE.tag] =
                        loginInteractor.getFailureAnalyticsCode(
                            mResultCode
                        )
                    userAction[Segment.SegmentContext.LOGIN_STATUS.tag] = Segment.LoginStatus.FAILURE.value

                    loginInteractor.trackActionFor(
                        Segment.ActionTag.FAILED_LOGIN.tag,
                        userAction
                    )

                    trackIfBiometricFailure()

                    // An outdated app version takes precedence: the update dialog is shown and the
                    // generic error dialog is skipped.
                    if (isAppVersionTooLow(data)) {
                        loginInteractor.trackActionFor(
                            Segment.ActionTag.APP_VERSION_TOO_LOW.tag, null
                        )
                        view?.showUpdateDialog()
                    } else {
                        // A user cancel still records the failure analytics but shows no error
                        // dialog.
                        if (mResultCode !== WPAPILoginResult.USER_CANCELED) {
                            showLoginErrorDialog(getLoginErrorMessage(data))
                        }
                    }

                    // Clears the entered passcode and re-enables submit so the user can retry.
                    if (loginType === LoginType.LOGIN_TYPE_PASSCODE) {
                        view?.resetPasscodeText()
                        view?.enablePasscodeSubmitButton()
                    }
                }
            }
        }
    }

    private fun dismissPasscodeDialog() {
        // Standard logins skip this because they never open the passcode dialog.
        if (loginType === LoginType.LOGIN_TYPE_PASSCODE || loginType === LoginType.LOGIN_TYPE_BIOMETRIC) {
            view?.dismissPasscodeDialog()
        }
    }

    // biometric analytics
    private fun trackIfBiometricSuccess() {
        // Logs only while the timer is running, so when isRunning reports false nothing is
        // recorded; stopping it here keeps a later timeout from also firing for this attempt.
        if (loginType === LoginType.LOGIN_TYPE_BIOMETRIC && biometricAnalyticsTimer.isRunning()) {
            biometricAnalyticsTimer.stopTimer()
            loginInteractor.logFirebaseEvent(FirebaseEventLogger.ActionTag.FINGERPRINT_LOGIN_60S_SUCCESS.tag)
        }
    }

    // biometric analytics
    private fun trackIfBiometricFailure() {
        if (loginType === LoginType.LOGIN_TYPE_BIOMETRIC && biometricAnalyticsTimer.isRunning()) {
            biometricAnalyticsTimer.stopTimer()
            loginInteractor.logFirebaseEvent(FirebaseEventLogger.ActionTag.FINGERPRINT_LOGIN_60S_FAILURE.tag)
        }
    }

    // biometric analytics
    private fun trackBiometricTimeout() {
        // The timeout counts only while the progress dialog is still up, meaning no login result
        // has arrived yet.
        if (loginType === LoginType.LOGIN_TYPE_BIOMETRIC
            && view != null
            && view!!.isShowingProgress
        ) {
            loginInteractor.logFirebaseEvent(FirebaseEventLogger.ActionTag.FINGERPRINT_LOGIN_60S_TIMEOUT.tag)
        }
    }

    private fun dismissProgressDialogOnFailure() {
        view?.dismissProgressDialog()
    }

    private fun isAppVersionTooLow(data: Intent?): Boolean {

        // A missing intent, missing extras or absent key all yield false rather than an error.
        return if (data == null || data.extras == null || !data.hasExtra(LOGIN_RESULT_EXTRA_KEY)) {
            false
        } else {
            // A null or different string compares unequal, so only the exact too-low value returns
            // true.
            data.extras?.getString(LOGIN_RESULT_EXTRA_KEY) == LOGIN_RESULT_APP_VERSION_LOW_VALUE
        }
    }

    private fun isNotBiometricFailure(errorTitle: WPAPILoginResult): Boolean {
        return (loginType !== LoginType.LOGIN_TYPE_BIOMETRIC
                || WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED !== errorTitle)
    }

    private fun showLoginErrorDialog(loginErrorData: LoginErrorData) {
        view?.showLoginError(loginErrorData)
    }

    @Override
    override fun updateApp() {
        loginInteractor.trackActionFor(Segment.ActionTag.APP_VERSION_UPDATE_CLICK.tag, null)
        // Nothing is launched when no view context is available.
        view?.activityContext?.let { loginRouter.launchPlayStore(it) }
    }

    @Override
    override fun getRecentUserName(): String? {
        // Returns null when no view is attached.
        view?.activityContext?.let { return userHelper.getUsername(it) }
        return null
    }

    @Override
    override fun isBiometricEnabled(): Boolean {
        // The context may be null here; the interactor decides how to treat that.
        return loginInteractor.isBiometricEnabled(view?.activityContext)
    }

    @Override
    override fun isPasscodeEnabled(): Boolean {
        return loginInteractor.isPasscodeEnabled(view?.activityContext)
    }

    @Override
    override fun fingerPrintPromptButtonClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.FINGERPRINT_CLICK.tag, null)
        // A manual tap follows the same path as the automatic biometric prompt, with an extra
        // click event.
        handleBiometricLogin()
    }

    @Override
    override fun passcodePromptButtonClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.PASSCODE_CLICK.tag, null)
    }

    @Override
    override fun onPasswordShow() {
        loginInteractor.trackActionFor(Segment.ActionTag.LOGIN_SHOW_PASSWORD.tag, null)
    }

    @Override
    override fun onPasswordHide() {
        loginInteractor.trackActionFor(Segment.ActionTag.LOGIN_HIDE_PASSWORD.tag, null)
    }

    @Override
    override fun onViewPaused() {
        // The view can pause before any login has set loginType, so the lateinit is checked first.
        if (::loginType.isInitialized) {
            // Only the biometric flow drops its progress dialog on pause.
            if (loginType === LoginType.LOGIN_TYPE_BIOMETRIC && view != null) {
                view?.dismissProgressDialog()
            }
        }
    }

    @Override
    override fun openDialer(number: String?) {
        loginRouter.presentDialer(number, view?.activityContext)
    }

    @Override
    override fun updatePasswordClickedOnLoginError() {

        // The fixed campaign string distinguishes this entry point from the forgot-password link
        // below.
        view?.activityContext?.let { loginRouter.presentResetUsernameAndPasswordPage(
            it, "ocp_nyulh_app_launch_login_error_native_prompt"
        )
        }
    }

    private fun updateUserDetails() {
        // The username is saved only when both text and context exist, while updateUserStatus runs
        // regardless.
        view?.usernameText?.let { username ->
            view?.activityContext?.let { userHelper.setUsername(username, it) }
        }
        userHelper.updateUserStatus()
    }

    @Override
    override fun handleLogin() {
        loginType = LoginType.LOGIN_TYPE_STANDARD
        // Blank or whitespace-only input does nothing visible: no request, no progress and no
        // message, though loginType is already standard.
        if (hasValidCredentials(view?.usernameText, view?.passwordText)) {
            // Credentials are read before resetUIAfterLoginClick changes the form.
            loginInteractor.doLogin(view?.loginListener, view?.usernameText, view?.passwordText)
            view?.resetUIAfterLoginClick()
            view?.showProgressDialog()
        }
    }

    private fun hasValidCredentials(username: String?, password: String?): Boolean {
        return !StringUtility.isNullOrWhiteSpace(username)
                && !StringUtility.isNullOrWhiteSpace(password)
    }

    @Override
    override fun forgotUsernameOrPasswordClicked() {
        loginInteractor.trackActionFor(
            Segment.ActionTag.FORGOT_USERNAME_OR_PASSWORD_CLICK.tag, null
        )

        view?.activityContext?.let { loginRouter.presentResetUsernameAndPasswordPage(
            it, "int_nyulh_app_launch_account_recovery"
        )
        }
    }

    @Override
    override fun createAccountButtonClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.CREATE_ACCOUNT_CLICK.tag, null)

        view?.activityContext?.let { loginRouter.presentCreateAccountPage(it, "ocp_nyu_langone_health_app_global_launch") }
    }

    @Override
    override fun handlePasscodeOrBiometricPaths() {
        // Both checks can pass; the passcode dialog is then shown and the biometric flow also
        // starts, leaving loginType as biometric.
        if (loginInteractor.isPasscodeEnabled(view?.activityContext)) {
            view?.showPasscodeDialog()
        }

        if (loginInteractor.isBiometricEnabled(view?.activityContext)) {
            handleBiometricLogin()
        }
    }

    private fun handleBiometricLogin() {
        // Set before starting the request so the result handler and timeout callback see a
        // biometric login.
        loginType = LoginType.LOGIN_TYPE_BIOMETRIC
        view?.showProgressDialog()

        startBiometricAnalyticsTimer()

        loginInteractor.handleBiometricLogin(view?.loginListener)
    }

    // biometric analytics
    private fun startBiometricAnalyticsTimer() {
        biometricAnalyticsTimer.startTimer()
    }

    @Override
    override fun handlePasscodeLogin(passcode: String) {
        loginType = LoginType.LOGIN_TYPE_PASSCODE
        // Only the length is checked here; content validation is left to the interactor.
        if (passcode.length == PASSCODE_LENGTH) {
            view?.showProgressDialog()
            loginInteractor.handlePasscodeLogin(view?.loginListener, passcode)

        } else { // validate error message for passcode format
            // The message is shown only when a context with resources is available, but the submit
            // button is re-enabled either way.
            view?.activityContext?.resources?.getString(R.string.passcode_validation_error_message)
                ?.let { view?.showPasscodeError(it) }
            view?.enablePasscodeSubmitButton()
        }
    }

    private fun presentNextActivity() {
        // Three outcomes: a host-matched deep link, another intercepted URI, or the springboard.
        if (isNonSpringBoardUriRedirection()) {
            val launchUri = InterceptUriTracker.launchUri
            // For this host the homepage is opened, the library executes the deep link on top of
            // it, and the login activity finishes.
            if (launchUri!!.host == "link.medcenter.example") {
                // Returning here skips resetLaunchUri, so the launch URI stays pending.
                if (view?.activityContext == null)
                    return

                val homeIntent = WPAPIHomepage.makeHomepageIntent(view?.activityContext as Context, null)
                view?.activityContext?.startActivity(homeIntent)
                WPAPIDeepLinkManager.execute(view?.activityContext, launchUri.toString())
                view?.activityContext?.finish()
            } else {
                view?.activityContext?.let { loginRouter.presentUriInterceptActivity(InterceptUriTracker.launchUri!!, it) }
            }
        } else {
            navigateToSpringBoard()
        }
        // Cleared so a later login does not reuse the same URI.
        InterceptUriTracker.resetLaunchUri()
    }

    private fun isNonSpringBoardUriRedirection(): Boolean {
        val launchUri = InterceptUriTracker.launchUri
        // The springboard URI and one fixed universal address both count as no redirect, e.g. a
        // null launchUri also returns false.
        return launchUri != null && launchUri != Uris.SPRINGBOARD && launchUri.toString() != "https://universal.medcenter.example/mychart/app"
    }

    internal fun navigateToSpringBoard() {
        view?.activityContext?.let { loginRouter.presentActivityForUri(Uris.SPRINGBOARD, it) }
    }

    private fun getLoginErrorMessage(data: Intent?): LoginErrorData {
        // The title is read again from the intent, matching the value computed in the failure
        // branch.
        val errorMessage = loginInteractor.getErrorMessage(view?.activityContext, data)
        val errorTitle = loginInteractor.getErrorTitle(data)
        return loginInteractor.getLoginErrorData(
            errorTitle,
            errorMessage,
            loginType,
            view?.activityContext
        )
    }


}
