/*
 * Shows a non-cancelable dialog with the given title and message and two buttons whose labels come
 * from string resources. The positive button calls onAgree and the negative button calls onSkip.
 * Because setCancelable(false) blocks dismissal by back press or outside touch, the dialog cannot
 * close without one of the two callbacks firing.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.interfaces.ProminentDisclosureCompleteListener

object BelnovelProminentDisclosureUtil {
    fun showProminentDisclosureDialog(context: Context, title: String, message: String, listener: ProminentDisclosureCompleteListener) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.belnovel_agree)) { _, _ -> listener.onAgree() }
        builder.setNegativeButton(context.getString(R.string.belnovel_not_now)) { _, _ -> listener.onSkip() }

        val dialog = builder.create()
        dialog.show()
    }
}
