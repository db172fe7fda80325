/*
 * Shows a dialog that cannot be cancelled and passes the user's choice to a
 * ProminentDisclosureCompleteListener. The positive button calls onAgree and the negative button
 * calls onSkip.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.interfaces.ProminentDisclosureCompleteListener

object BelnovelProminentDisclosureUtil {
    fun showProminentDisclosureDialog(context: Context, title: String, message: String, listener: ProminentDisclosureCompleteListener) {
        val builder = AlertDialog.Builder(context)
        // Back presses and taps outside do not dismiss the dialog, so the user closes it through
        // one of the two buttons and its listener callback.
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)

        builder.setPositiveButton(context.getString(R.string.belnovel_agree)) { dialogInterface: DialogInterface, i: Int -> listener.onAgree() }
        builder.setNegativeButton(context.getString(R.string.belnovel_not_now)) { dialogInterface: DialogInterface, i: Int -> listener.onSkip() }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
