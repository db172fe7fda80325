/*
 * Sends any click on its widget to the view's confirm handler, whichever widget was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single

import android.view.View

class ConfirmReadingClickListener(
    private val view: ConfirmReadingContracts.View
): View.OnClickListener {

    override fun onClick(v: View?) {
        view.onConfirmReadingClick()
    }
}
