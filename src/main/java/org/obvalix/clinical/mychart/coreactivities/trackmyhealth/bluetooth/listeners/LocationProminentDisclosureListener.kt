/*
 * Maps the two outcomes of the location prominent disclosure onto the Bluetooth click listener.
 * Agreeing calls onAgreeLocationDisclosure, while skipping calls the shared
 * onSkipPermissionRequest handler that other permission prompts also use.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.interfaces.ProminentDisclosureCompleteListener

class LocationProminentDisclosureListener(private val listener: BluetoothContracts.ClickListener) :
    ProminentDisclosureCompleteListener {

    override fun onAgree() {
        listener.onAgreeLocationDisclosure()
    }

    override fun onSkip() {
        listener.onSkipPermissionRequest()
    }
}
