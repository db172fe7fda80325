/*
 * Forwards any click on its view to the dialog view's accept handler.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.view.View

class DisclaimerDialogAcceptClickListener(private val listener: DisclaimerContracts.DisclaimerDialogView) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onAcceptClick()
    }
}
