/*
 * When the dialog it is set on appears, tells the ClickListener through onPassCodeDialogShow; the
 * dialog itself is not passed along.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.content.DialogInterface
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasscodeDialogOnShowListener(private val listener: LoginContracts.ClickListener) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        listener.onPassCodeDialogShow()
    }
}
