/*
 * Turns a tap on the view it is set on into a call to onForgotUserNameOrPasswordClick on the given
 * ClickListener.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class ForgotUserNameOrPasswordClickListener(private val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onForgotUserNameOrPasswordClick()
    }
}
