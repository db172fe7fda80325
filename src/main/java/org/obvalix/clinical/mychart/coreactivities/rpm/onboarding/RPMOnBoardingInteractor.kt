/*
 * Adds no members of its own; it extends the base Interactor, built from the segment service, to
 * serve the onboarding contract.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

class RPMOnBoardingInteractor(segmentService: ServicesContracts.Segment)
    : Interactor(segmentService), RPMOnBoardingContracts.Interactor
