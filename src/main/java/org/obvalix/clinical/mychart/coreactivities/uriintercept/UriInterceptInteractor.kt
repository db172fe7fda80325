/*
 * Answers the disclaimer check by inverting the disclaimer tracker's accepted flag, so true means
 * the disclaimer still has to be shown.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

/**
 * The segment goes to the Interactor base class, and only the tracker is used here.
 */
class UriInterceptInteractor(
    private val segment: ServicesContracts.Segment,
    private val disclaimerTracker: ServicesContracts.DisclaimerTracker
) : Interactor(segment), UriInterceptContracts.Interactor {
    /**
     * Tells whether a Disclaimer must be presented before an actual activity
     */
    override fun isDisclaimerNotAccepted(): Boolean = !disclaimerTracker.isDisclaimerAccepted()
}
