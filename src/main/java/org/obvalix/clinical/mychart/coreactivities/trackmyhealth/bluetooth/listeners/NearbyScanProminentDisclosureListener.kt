/*
 * Maps the nearby scan prominent disclosure's outcomes onto the listener. Agreeing calls
 * onAgreeNearbyScanDisclosure, and skipping calls onSkipPermissionRequest, the same handler the
 * location disclosure uses for its skip.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.listeners

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.interfaces.ProminentDisclosureCompleteListener

class NearbyScanProminentDisclosureListener(private val listener: BluetoothContracts.ClickListener) :
    ProminentDisclosureCompleteListener {

    override fun onAgree() {
        listener.onAgreeNearbyScanDisclosure()
    }

    override fun onSkip() {
        listener.onSkipPermissionRequest()
    }
}
