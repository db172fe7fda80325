/*
 * Treats null, empty and whitespace-only strings as blank.
 */
package org.obvalix.clinical.mychart.coreactivities.utils

object StringUtility {

    @JvmStatic
    fun isNullOrWhiteSpace(input: String?): Boolean {
        return input == null || input.trim().isEmpty()
    }

}
