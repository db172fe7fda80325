/*
 * Records disclaimer acceptance through the disclaimer tracker service. Action tracking comes from
 * the base interactor, which is built with the segment service.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

class DisclaimerInteractor(private val segment: ServicesContracts.Segment, private val disclaimerTracker: ServicesContracts.DisclaimerTracker)
    : Interactor(segment), DisclaimerContracts.Interactor {

    override fun updatedDisclaimerTrackerStatus() {
        disclaimerTracker.setDisclaimerAccepted()
    }

}
