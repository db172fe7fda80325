/*
 * Groups the roles of the disclaimer screen: the view the presenter drives, the click handlers of
 * the screen and its confirmation dialog, the presenter that reacts to them, and the interactor
 * that records acceptance.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.app.Activity

import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts

class DisclaimerContracts {

    interface View {
        val activity: Activity
        fun showConfirmationDialog()
    }

    interface ClickListeners {
        fun onAcceptClick()
        fun onCancelClick()
        fun OnAcceptClickFromConfirmationDialog()
    }

    interface DisclaimerDialogView {
        fun onAcceptClick()
        fun onCancelClick()
    }

    interface Presenter {
        /**
         * Set by viewCreated; every other presenter call reads it.
         */
        var view: DisclaimerContracts.View
        fun viewCreated(view: DisclaimerContracts.View)
        fun onDisclaimerAccepted()
        fun onDisclaimerRejected()
        fun onDisclaimerAcceptedFromConfirmationDialog()
        fun onDisclaimerDialogView()
    }

    interface Interactor: AppContracts.Interactor {
        fun updatedDisclaimerTrackerStatus()
    }

}
