/*
 * Keeps a first-launch flag in the default shared preferences. A missing key reads as true, so a
 * fresh install reports a first launch until setAppLaunched stores false.
 */
package org.obvalix.clinical.mychart.coreactivities.services

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Helper for tracking if the application has been launched before on the device.
 *
 */
class LaunchTracker(private val context: Context) : ServicesContracts.LaunchTracker {

    override fun isFirstAppLaunch(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean(IS_FIRST_LAUNCH, true)
    }

    override fun setAppLaunched() {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putBoolean(IS_FIRST_LAUNCH, false)
        // The write is asynchronous, but reads in this process see false immediately.
        editor.apply()
    }

    companion object {
        private const val IS_FIRST_LAUNCH = "is_first_launch"
    }
}
