/*
 * Back-press callback, created enabled, that hands each back press to the given BaseView's
 * handleOnBackPressedCallback.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

class OnBackPressedCallback (private val baseView: AppContracts.BaseView) : androidx.activity.OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        baseView.handleOnBackPressedCallback()
    }
}
