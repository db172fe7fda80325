/*
 * Forwards any click on the attached Android view to the screen's onConfirmReadingClick, whichever
 * view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.view.View

class ConfirmMultipleReadingClickListener(private val view: ConfirmMultipleReadingContracts.View) : View.OnClickListener  {
    override fun onClick(v: View?) {
        view.onConfirmReadingClick()
    }
}
