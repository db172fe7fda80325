/*
 * Routes a tap on the attached view to onLoginButtonClicked, the same ClickListener entry that
 * PasswordEditorActionListener uses.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class LoginClickListener(private val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onLoginButtonClicked()
    }
}
