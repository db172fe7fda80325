/*
 * Click handler that forwards any click on its view to the listener's help callback, whichever
 * view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.login.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts

class HelpButtonClickListener(private val listener: LoginMainContracts.ClickListener) :
    View.OnClickListener {

    override fun onClick(v: View) {
        listener.onHelpButtonClicked()
    }

}
