/*
 * Holds the string keys used to put and read Intent extras.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util

object IntentKey {
    const val IS_PAIRING = "isPairing"
    const val RECORD = "record"
    const val RECORDS = "records"
    const val PERIPHERAL = "peripheral"
    const val PERIPHERAL_TYPE = "peripheral_type"
}
