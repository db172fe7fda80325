package org.obvalix.clinical.mychart.coreactivities.login.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts

/**
 * Handles when the Policies button on the login screen is clicked.
 * Notifies the listener when clicked.
 */
class PoliciesButtonClickListener(private val listener: LoginMainContracts.ClickListener) :
    View.OnClickListener {

    /**
     * The clicked view is not used, so one instance can serve any view.
     */
    override fun onClick(v: View) {
        listener.onPoliciesButtonClicked()
    }

}
