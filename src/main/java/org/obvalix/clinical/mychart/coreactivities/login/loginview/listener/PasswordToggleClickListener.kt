/*
 * Forwards each tap to onPasswordToggleButtonClick; unlike the other listeners here, its listener
 * property is public.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasswordToggleClickListener(val listener: LoginContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onPasswordToggleButtonClick()
    }
}
