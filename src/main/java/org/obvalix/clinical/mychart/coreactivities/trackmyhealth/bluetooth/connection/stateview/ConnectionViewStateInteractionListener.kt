/*
 * Lets a parent fragment receive Next clicks from ConnectionStateViewFragment.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

interface ConnectionViewStateInteractionListener {
    fun onNextButtonClick()
}
