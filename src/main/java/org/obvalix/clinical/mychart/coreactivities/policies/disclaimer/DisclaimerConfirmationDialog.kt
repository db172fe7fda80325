/*
 * Asks a user who cancelled the disclaimer to confirm, offering accept and close buttons. Accept
 * is reported back to the creating context when that context handles disclaimer clicks; close only
 * dismisses the dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import org.obvalix.clinical.mychart.R

class DisclaimerConfirmationDialog(private val dialogContext: Context) : Dialog(dialogContext), DisclaimerContracts.DisclaimerDialogView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background replaces the default dialog background behind the
        // layout.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.policy_confirmation_dialog)
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        findViewById<View>(R.id.btn_accept).setOnClickListener(DisclaimerDialogAcceptClickListener(this))
        findViewById<View>(R.id.ll_disclaimer_dialog_close).setOnClickListener(DisclaimerDialogCancelClickListener(this))
    }

    override fun onAcceptClick() {
        // If the context does not implement the click handlers, accept does nothing and the dialog
        // stays open.
        if (dialogContext is DisclaimerContracts.ClickListeners) {
            dismiss()
            dialogContext.OnAcceptClickFromConfirmationDialog()
        }
    }

    override fun onCancelClick() {
        dismiss()
    }
}
