/*
 * Compares dotted version strings part by part, so callers can ask whether one version is older or
 * newer than another. Both public checks go through one private comparison that pads the shorter
 * version with "0" parts. Numeric parts are compared as integers, and any part that is not a
 * number is compared as text.
 */
package org.obvalix.clinical.mychart.coreactivities.utils

object VersionUtil {
    private const val SMALLER = -1
    private const val EQUAL = 0
    private const val BIGGER = 1

    /**
     * Returns SMALLER, EQUAL or BIGGER at the first part that differs. For example, "1.2" against
     * "1.10" gives SMALLER because 2 is less than 10, and "1.2" against "1.2.0" gives EQUAL.
     */
    private fun compareVersions(version1: String, version2: String): Int {
        var comparisonResult = EQUAL

        val version1List = version1.split(".")
        val version2List = version2.split(".")

        val maxLength = maxOf(version1List.size, version2List.size)

        for (i in 0 until maxLength) {
            val str1 = getElement(version1List, i)
            val str2 = getElement(version2List, i)

            val number1 = str1.toIntOrNull()
            val number2 = str2.toIntOrNull()

            if (number1 != null && number2 != null) {
                when {
                    number1 < number2 -> {
                        comparisonResult = SMALLER
                        break
                    }
                    number1 > number2 -> {
                        comparisonResult = BIGGER
                        break
                    }
                }
            } else {
                // If either part is not a number, the parts are compared as text. So "1.a" against
                // "1.b" is SMALLER, and "1.9a" against "1.10" is BIGGER.
                comparisonResult = str1.compareTo(str2)
                when {
                    comparisonResult < 0 -> return SMALLER
                    comparisonResult > 0 -> return BIGGER
                }
            }
        }
        return comparisonResult
    }

    private fun getElement(versionList: List<String>, index: Int): String {
        // A missing part counts as "0", so trailing zero parts never change the result.
        return if (index < versionList.size) versionList[index] else "0"
    }

    fun isSmallerVersion(version1: String, version2: String): Boolean {
        return compareVersions(version1, version2) == SMALLER
    }

    fun isBiggerVersion(version1: String, version2: String): Boolean {
        return compareVersions(version1, version2) == BIGGER
    }
}
