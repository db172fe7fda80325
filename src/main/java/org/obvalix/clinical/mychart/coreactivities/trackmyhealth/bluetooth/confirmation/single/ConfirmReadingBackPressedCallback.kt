/*
 * Forwards back presses to the view's handleBackPress; created enabled, so it intercepts them as
 * soon as it is registered.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single

import androidx.activity.OnBackPressedCallback

class ConfirmReadingBackPressedCallback(
    private val view: ConfirmReadingContracts.View
): OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        view.handleBackPress()
    }
}
