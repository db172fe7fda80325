/*
 * Reports each focus gain or loss of the attached view to onUserNameInputFocusChanged, passing
 * only the focus flag, not the view.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class UsernameEditTextFocusChangeListener(private val listener: LoginContracts.ClickListener) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        listener.onUserNameInputFocusChanged(hasFocus)
    }
}
