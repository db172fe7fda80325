/*
 * Click handler that forwards any click on its view to the listener's create-account callback,
 * whichever view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.login.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts

class CreateAccountOnClickListener(private val listener: LoginMainContracts.ClickListener) :
    View.OnClickListener {

    override fun onClick(v: View) {
        listener.onCreateAccountButtonClick()
    }

}
