/*
 * Stores disclaimer acceptance as one boolean in the default shared preferences, which reads false
 * until setDisclaimerAccepted writes true. Nothing here clears it.
 */
package org.obvalix.clinical.mychart.coreactivities.services

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Helper for tracking user acceptance of app disclaimers.
 *
 */
class DisclaimerTracker(private val context: Context) : ServicesContracts.DisclaimerTracker {

    override fun isDisclaimerAccepted(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean(IS_DISCLAIMER_ACCEPTED, false)
    }

    override fun setDisclaimerAccepted() {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putBoolean(IS_DISCLAIMER_ACCEPTED, true)
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // later isDisclaimerAccepted call already returns true.
        editor.apply()
    }

    companion object {
        private const val IS_DISCLAIMER_ACCEPTED = "is_disclaimer_accepted"
    }
}
