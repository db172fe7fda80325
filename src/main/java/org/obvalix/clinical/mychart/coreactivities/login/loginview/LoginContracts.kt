package org.obvalix.clinical.mychart.coreactivities.login.loginview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.obvalix.clinical.mychart.coreactivities.login.error.LoginErrorData

/**
 * Groups the interfaces that the login screen, its presenter and its listener classes implement
 * against each other.
 */
class LoginContracts {

    interface Presenter {

        /**
         * Called once the view has been created
         */
        fun onViewCreated(view: View)

        /**
         * Called when the view is paused
         */
        fun onViewPaused()

        /**
         * Runs any view clean up work
         */
        fun onViewDestroy()

        /**
         * Called whenever the user wants to login using his username and password
         */
        fun handleLogin()

        /**
         * Returns the most recent user name
         */
        fun getRecentUserName():String?

        /**
         * Call whenever password text is displayed
         */
        fun onPasswordShow()

        /**
         * Counterpart to onPasswordShow, called when the password text is masked again.
         */
        fun onPasswordHide()

        /**
         * May be used when an error may limit you from continuing your login
         */
        fun updatePasswordClickedOnLoginError()

        /**
         * Whether biometric authentication is enabled
         */
        fun isBiometricEnabled():Boolean

        /**
         * Whether passcode authentication is enabled
         */
        fun isPasscodeEnabled():Boolean

        /**
         * Handles the login activity result
         */
        fun handleLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        /**
         * Logs in with the passcode entered in the passcode dialog.
         */
        fun handlePasscodeLogin(passcode: String)

        fun createAccountButtonClicked()

        fun forgotUsernameOrPasswordClicked()

        fun fingerPrintPromptButtonClicked()

        fun passcodePromptButtonClicked()

        fun handlePasscodeOrBiometricPaths()

        fun openDialer(number: String?)

        fun updateApp()
    }

    interface View {

        /**
         * Nullable like the getters in OnLoginLister: null once the view has no activity.
         */
        val activityContext: Activity?

        /**
         * Shows a progress dialog for when a UI operation needs to block the user's interaction
         */
        fun showProgressDialog()

        /**
         * Disposes of current progress dialog and its resources
         */
        fun dismissProgressDialog()

        /**
         * Passcode dialog is displayed
         */
        fun showPasscodeDialog()

        /**
         * Enables passcode dialog's submission button
         */
        fun enablePasscodeSubmitButton()

        /**
         * Whether the progress dialog is being displayed to the user or has already been disposed of
         */
        val isShowingProgress: Boolean

        /**
         * Returns (current) username that was entered
         */
        val usernameText: String

        /**
         * Returns (current) password that was entered
         */
        val passwordText: String

        /**
         * Clears the password input from user input
         */
        fun clearPasswordText()

        /**
         * Listener handed to the MyChart library's login; EpicLoginListenerWrapper builds one from
         * an OnLoginLister.
         */
        val loginListener: IWPOnLoginListener


        /**
         * To handle post set up once we are out of biometric paths possible
         */
        fun resetUIAfterLoginClick()

        /**
         *  Shows an error based of a login error
         */
        fun showLoginError(loginErrorData: LoginErrorData)

        /**
         * Shows an update dialog to the user
         */
        fun showUpdateDialog()

        /**
         * Dismiss passcode pass dialog
         */
        fun dismissPasscodeDialog()

        /**
         * Reset passcode text to prompt passcode
         */
        fun resetPasscodeText()

        /**
         * show passcode error if passcode is incorrect
         */
        fun showPasscodeError(message: String)
    }


    /**
     * UI events raised by the single-purpose classes in the listener package; each class calls
     * exactly one method here.
     */
    interface ClickListener {
        fun onCallButtonClick(number:String)
        fun onUpdateAppClick()
        fun onLoginButtonClicked()
        fun onCreateAccountButtonClick()
        fun onForgotUserNameOrPasswordClick()
        fun onFingerPrintPromptButtonClick()
        fun onPasscodePromptButtonClick()
        fun onUserNameInputFocusChanged(hasFocus: Boolean)
        fun onPasswordToggleButtonClick()
        /**
         * background is the drawable resource for the password field, already chosen by focus
         * state.
         */
        fun onPasswordInputFocusChange(background: Int, hasFocus: Boolean)
        fun onPassCodeDialogShow()
        fun onPasscodeSubmitClick()
        fun  updatePasswordClickedOnLoginError()
    }


    /**
     * Host-side callbacks behind EpicLoginListenerWrapper, one per IWPOnLoginListener method. The
     * getters may return null.
     */
    interface OnLoginLister{

        fun onLoginGetFragmentActivity(): FragmentActivity?
        fun onLoginGetContext(): Context?
        fun onLoginOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onLoginStartActivityForResult(intent: Intent?, requestCode: Int)
        fun onLoginGetFragment(): Fragment?
    }

}
