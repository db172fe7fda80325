/*
 * Turns a login failure result into dialog content, then shows that content as a dialog.
 * getErrorMessage maps the result code to a message, a title and one or two button actions, each
 * tagged with an ErrorActionType, and packs them into LoginErrorData. showLoginErrorDialog builds
 * an AlertDialog from that data. Each button dismisses the dialog and then routes its action type
 * to the ClickListener: FORGOT_PASSWORD opens the password update, CALL dials the number carried
 * in extraInfo, and DEFAULT does nothing more. The object holds no state beyond the support number
 * constant.
 */
package org.obvalix.clinical.mychart.coreactivities.login.error

import android.content.Context
import androidx.appcompat.app.AlertDialog
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.login.LoginType
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

object LoginErrorUtil {

    /**
     * Dialed by every CALL action; it reaches the listener through the action's extraInfo.
     */
    private const val NYU_SUPPORT_NUMBER = "555–010–0100"

    fun getErrorMessage(errorCode: WPAPILoginResult?, defaultMessage: String?, loginType: LoginType, context: Context?): LoginErrorData {
        // Without a context no string resource can be read, so the error code is ignored. The
        // result keeps the caller's message, an empty title and a lone Ok button with the literal
        // fallback label.
        if (context == null) {
            val getOkAction = getActionOk(null)
            return LoginErrorData(defaultMessage, "", getOkAction, null)
        }

        // Defaults apply when the code matches no branch, including a null code: the caller's
        // message, the generic login error title and a single Ok button.
        var message = defaultMessage
        var title = getDefaultLoginErrorTitle(context)
        var positiveActionData = getActionOk(context)
        var negativeActionData: ErrorActionData? = null

        // Each branch overrides only what it needs, and anything it leaves alone keeps the default
        // above. Account-state codes pair a Call positive button with Ok as the negative button.
        when (errorCode) {
            WPAPILoginResult.LOGIN_INACTIVE -> {
                message = ErrorMessages.ACCOUNT_INACTIVE.message
                positiveActionData = getActionCall(getActionTextCall(context), NYU_SUPPORT_NUMBER)
                negativeActionData = getActionOk(context)
                title = context.getString(R.string.login_error_title_account_disabled)
            }

            // Unlike the inactive case, this branch keeps the default title.
            WPAPILoginResult.LOGIN_DELETED -> {
                message = ErrorMessages.ACCOUNT_DELETED.message
                negativeActionData = getActionOk(context)
                positiveActionData = getActionCall(getActionTextCall(context), NYU_SUPPORT_NUMBER)
            }

            WPAPILoginResult.LOGIN_EXPIRED -> {
                message = ErrorMessages.ACCOUNT_EXPIRED.message
                negativeActionData = getActionOk(context)
                positiveActionData = getActionCall(getActionTextCall(context), NYU_SUPPORT_NUMBER)
            }

            // Both attempt-limit codes share one message and the same Call/Ok pair.
            WPAPILoginResult.MAX_ATTEMPTS_EXCEEDED,
            WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET -> {
                message = ErrorMessages.MAX_ATTEMPTS_EXCEEDED.message
                negativeActionData = getActionOk(context)
                positiveActionData = getActionCall(getActionTextCall(context), NYU_SUPPORT_NUMBER)
            }

            WPAPILoginResult.PROXY_ONLY -> {
                message = ErrorMessages.PROXY_ONLY.message
                negativeActionData = getActionOk(context)
                positiveActionData = getActionCall(getActionTextCall(context), NYU_SUPPORT_NUMBER)
            }

            WPAPILoginResult.TERMS_AND_CONDITION_DECLINED -> {
                message = ErrorMessages.TERMS_CONDITIONS_DECLINED.message
                title = context.getString(R.string.terms_and_condition_error_title)
            }
            // Offers the password update flow as the positive button, with Ok as the way out.
            // PASSWORD_EXPIRED below builds the same pair with its own message.
            WPAPILoginResult.MUST_USE_PASSWORD -> {
                message = ErrorMessages.SECONDARY_LOGIN_PASSWORD_EXPIRED.message
                positiveActionData = getActionForgotPasswordOrUserName(getUpdatePasswordText(context))
                negativeActionData = getActionOk(context)
            }
            // Changes only the message and the title, so the dialog keeps its single Ok button.
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE -> {
                message = ErrorMessages.SECONDARY_LOGIN_INCORRECT_PASSCODE.message
                title = context.getString(R.string.login_passcode_error_title)
            }
            WPAPILoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED -> {
                // The wording depends on how the user tried to sign in: passcode logins get
                // passcode-specific text, and every other login type gets the general text.
                message = if (loginType == LoginType.LOGIN_TYPE_PASSCODE) {
                    ErrorMessages.SECONDARY_LOGIN_PASSWORD_CHANGE_PASSCODE.message
                } else {
                    ErrorMessages.SECONDARY_LOGIN_PASSWORD_CHANGE.message
                }
            }
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED -> {
                message = ErrorMessages.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED.message
            }
            WPAPILoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN -> {
                message = ErrorMessages.SECONDARY_LOGIN_INVALID_AUTH_TOKEN.message
            }
            WPAPILoginResult.NETWORK_NOT_AVAILABLE -> {
                message = ErrorMessages.NETWORK_NOT_AVAILABLE.message
                title = context.getString(R.string.login_error_title_mobile_network_not_available)
            }
            WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED -> {
                message = ErrorMessages.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED.message
            }
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED -> {
                message = ErrorMessages.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED.message
            }
            WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT -> {
                message = ErrorMessages.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT.message
            }
            WPAPILoginResult.PASSWORD_EXPIRED-> {
                message = ErrorMessages.PASSWORD_EXPIRED.message
                negativeActionData = getActionOk(context)
                positiveActionData = getActionForgotPasswordOrUserName(getUpdatePasswordText(context))
            }
            else -> {
            }
        }

        return LoginErrorData(message, title, positiveActionData, negativeActionData)
    }


    private fun getUpdatePasswordText(context: Context): String {
        return context.getString(R.string.nyu_login_error_dialog_update_password)
    }



    private fun getActionTextCall(context: Context): String {
        return context.getString(R.string.nyu_login_error_dialog_call)
    }

    private fun getDefaultLoginErrorTitle(context: Context): String {
        return context.getString(R.string.title_login_error)
    }

    /**
     * With a null context the label falls back to the literal "Ok". The DEFAULT type makes
     * onDialogButtonClicked do nothing beyond the dismissal.
     */
    private fun getActionOk(context: Context?): ErrorActionData {
        val getOkText = context?.getString(R.string.nyu_login_error_dialog_ok)?: "Ok"
        return ErrorActionData(ErrorActionType.DEFAULT, getOkText, null)
    }

    private fun getActionCall(text: String, number: String): ErrorActionData {
        return ErrorActionData(ErrorActionType.CALL, text, number)
    }

    private fun getActionForgotPasswordOrUserName(text: String): ErrorActionData {
        return ErrorActionData(
            ErrorActionType.FORGOT_PASSWORD,
            text,
            null)
    }

    /**
     * The positive button is always added, but the negative button only when the data carries one.
     * Each click dismisses the dialog first and then forwards its action.
     */
    fun showLoginErrorDialog(loginErrorData: LoginErrorData, context: Context, callback: LoginContracts.ClickListener) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(loginErrorData.errorTitle)
            .setMessage(loginErrorData.message)

        val positiveActionData = loginErrorData.positiveAction
        dialogBuilder.setPositiveButton(positiveActionData.buttonText) { dialog, _ ->
            dialog.dismiss()
            onDialogButtonClicked(positiveActionData, callback)
        }

        val actionClickNegative = loginErrorData.negativeAction
        if (actionClickNegative != null) {
            dialogBuilder.setNegativeButton(actionClickNegative.buttonText) { dialog, _ ->
                dialog.dismiss()
                onDialogButtonClicked(actionClickNegative, callback)
            }
        }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun onDialogButtonClicked(action: ErrorActionData, view: LoginContracts.ClickListener) {
        when (action.type) {
            ErrorActionType.FORGOT_PASSWORD -> view.updatePasswordClickedOnLoginError()
            // The call is forwarded only when extraInfo holds a number; if it is null, the click
            // is just a dismissal.
            ErrorActionType.CALL -> action.extraInfo?.let { view.onCallButtonClick(it) }
            ErrorActionType.DEFAULT -> {
            }
        }
    }

}
