/*
 * Holds the username in a companion field shared by every UserHelper instance for the life of the
 * process. Separately, it records in the default shared preferences whether a user has been seen,
 * which reads false until updateUserStatus runs.
 */
package org.obvalix.clinical.mychart.coreactivities.services

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Helper to get user-related info, such as username.
 *
 */
class UserHelper(private val context: Context) : ServicesContracts.UserHelper {

    companion object {
        private const val HAS_USER_HISTORY = "has_user_history"
        /**
         * Starts empty, and nothing here persists it.
         */
        private var username: String = ""
    }

    override fun getUsername(context: Context): String {
        return username
    }

    override fun setUsername(username: String, context: Context) {
        UserHelper.username = username
    }

    override fun updateUserStatus() {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putBoolean(HAS_USER_HISTORY, true)
        editor.apply()
    }

    override fun hasUserHistory(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean(HAS_USER_HISTORY, false)
    }
}
