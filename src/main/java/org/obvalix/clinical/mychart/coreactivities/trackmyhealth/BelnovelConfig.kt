/*
 * Holds one compile-time string constant, EIS_FDI_ID, for the track-my-health package.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth

object BelnovelConfig {
    const val EIS_FDI_ID = "2101023"
}
