/*
 * Sends a tap on the attached view to the ClickListener's onPasscodeSubmitClick; the view argument
 * is ignored.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasscodeSubmitListener(private val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onPasscodeSubmitClick()
    }
}
