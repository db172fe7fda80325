// Stands in for the patient-engagement SDK's broadcast helper (com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager).
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.Context
import android.content.Intent

object BroadcastManager {
    /** Sends [action] to this app's own receivers only. */
    fun sendLocalBroadcast(context: Context, action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
