/*
 * Forwards any click on its view to the listener's cancel handler.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.view.View

class DisclaimerCancelClickListener(private val listener: DisclaimerContracts.ClickListeners) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onCancelClick()
    }
}
