/*
 * Names two feature flags as single-bit Long values, with a companion FeatureBit built over every
 * entry.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2025(override val value: Long): IFeatureBit
{
    MYCHART_EPIC_FUN_FACTS(0x1),
    MYCHART_PREVIEW_FEATURES(0x8);
    companion object : FeatureBit<EpicServicesAvailable2025>(EpicServicesAvailable2025.entries)
}
