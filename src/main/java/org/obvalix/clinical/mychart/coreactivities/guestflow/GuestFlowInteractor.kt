/*
 * Reuses Interactor's tracking, passing the segment service to the base class.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

class GuestFlowInteractor constructor(segmentService: ServicesContracts.Segment) : Interactor(segmentService)
