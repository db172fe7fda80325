/*
 * On each focus change of the attached view, picks the focused or plain text box drawable and
 * hands both the drawable id and the focus flag to onPasswordInputFocusChange.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasswordEditTextFocusChangeListener(private val listener: LoginContracts.ClickListener) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val drawableRes = if (hasFocus) {
            R.drawable.text_box_focused
        } else {
            R.drawable.text_box
        }

        listener.onPasswordInputFocusChange(drawableRes, hasFocus)
    }
}
