/*
 * Forwards each tap to onPasscodePromptButtonClick on the ClickListener, without looking at the
 * tapped view, which may be null.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasscodePromptButtonClickListener(private val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onPasscodePromptButtonClick()
    }
}
