/*
 * Screen states of a connection session, from pairing through reading success.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection

enum class ConnectionViewState {
    PAIRING,
    PAIRING_SUCCESS,
    PREPARE_READING,
    TAKE_READING,
    TAKE_READING_SUCCESS
}
