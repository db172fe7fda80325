/*
 * Pins down VersionUtil's comparison. Dot-separated segments compare as numbers, and missing
 * trailing segments count as zero. A non-numeric segment falls back to string order, so "2b" ranks
 * above "10".
 */
package org.obvalix.clinical.mychart.coreactivities.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionUtilTest {

    @Test
    fun segmentsCompareAsNumbersAndMissingOnesCountAsZero() {
        assertTrue(VersionUtil.isBiggerVersion("2.10", "2.9"))
        assertTrue(VersionUtil.isSmallerVersion("1.9.9", "1.10"))
        assertFalse(VersionUtil.isSmallerVersion("1.2", "1.2.0"))
        assertFalse(VersionUtil.isBiggerVersion("1.2.0", "1.2"))
    }

    @Test
    fun nonNumericSegmentsFallBackToStringOrder() {
        assertTrue(VersionUtil.isBiggerVersion("1.2b", "1.10"))
        assertTrue(VersionUtil.isSmallerVersion("1.a", "1.b"))
    }
}
