/*
 * Stores the contact card version and last update date as strings in the default
 * SharedPreferences. Setters save through Editor.apply, which writes to disk in the background
 * while later reads in the process see the new value at once.
 */
package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

class ContactCardUpdatePreference(context: Context): ServicesContracts.ContactCardUpdatePreferenceContract {

    companion object {
        private const val KEY_CONTACT_CARD_VERSION = "contactCardVersion"
        private const val KEY_CONTACT_CARD_UPDATED_DATE = "contactCardUpdatedDate"
    }

    internal var preferences: SharedPreferences

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun getContactCardVersion(): String? {
        // Gives "0" when no version has been stored, while the date getter gives null in that
        // case.
        return preferences.getString(KEY_CONTACT_CARD_VERSION, "0")
    }

    override fun setContactCardVersion(version: String) {
        // The first apply is Kotlin's scope function on the editor, and the second is
        // Editor.apply, which saves the change.
        preferences.edit().apply {
            putString(KEY_CONTACT_CARD_VERSION, version)
        }.apply()
    }

    override fun getContactCardUpdatedDate(): String? {
        return preferences.getString(KEY_CONTACT_CARD_UPDATED_DATE, null)
    }

    override fun setContactCardUpdatedDate(date: String) {
        preferences.edit().apply {
            putString(KEY_CONTACT_CARD_UPDATED_DATE, date)
        }.apply()
    }
}
