/*
 * Forwards taps on the view it is attached to straight to the shared ClickListener's
 * onCreateAccountButtonClick, ignoring which view was tapped.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class CreateAccountOnClickListener(private val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onCreateAccountButtonClick()
    }
}
