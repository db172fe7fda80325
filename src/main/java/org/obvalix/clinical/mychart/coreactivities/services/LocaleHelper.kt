package org.obvalix.clinical.mychart.coreactivities.services

import android.content.Context
import java.util.Locale
import org.obvalix.clinical.mychart.R

/**
 * Helper to determine app locale.
 *
 */
object LocaleHelper : ServicesContracts.LocaleHelper {

    /**
     * Get the user's preferred languages and countries formatted as an available language
     * and country recognized by the server.
     *
     * Ex: English, US = "en_us"
     *
     * @return the preferred language info if valid, or null
     */
    override fun getLocaleInfo(): String? {
        // Ex: language "es" and country "US" give "es_us". A locale with a language but no
        // country, such as "en", gives null.
        val countryCode = Locale.getDefault().country
        val channel = Locale.getDefault().language
        if (isValidCode(channel) && isValidCode(countryCode)) {
            // Locale.US keeps the lowercasing independent of the device locale. Under a Turkish
            // default, for example, "I" would not become "i".
            return "${channel}_${countryCode}".lowercase(Locale.US)
        } else {
            return null
        }
    }

    override fun getLanguageCode(context: Context): String {
        // Read from string resources, so it follows the resource qualifiers the system picks, not
        // the value of getLocaleInfo().
        return context.getString(R.string.language_code)
    }

    /**
     * Convenience method to determine if a code (language, country, etc) is valid
     *
     * @param code The code in question
     * @return true if the code is valid (not null, not empty), false otherwise
     */
    private fun isValidCode(code: String?): Boolean {
        return !(code == null || code == "")
    }
}
