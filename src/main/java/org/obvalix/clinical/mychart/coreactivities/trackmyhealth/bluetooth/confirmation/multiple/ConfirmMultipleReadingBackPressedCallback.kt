/*
 * Turns a system back press on this screen into a call to the view's handleBackPress, enabled from
 * the start.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import androidx.activity.OnBackPressedCallback

class ConfirmMultipleReadingBackPressedCallback(
    private val view: ConfirmMultipleReadingContracts.View
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        view.handleBackPress()
    }
}
