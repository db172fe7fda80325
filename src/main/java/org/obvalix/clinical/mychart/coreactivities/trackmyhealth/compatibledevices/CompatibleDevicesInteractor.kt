/*
 * Supplies the compatible peripherals from NYUPeripheral.compatiblePeripherals. The injected
 * Segment service is only handed to the base Interactor and is not used here.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.NYUPeripheral

class CompatibleDevicesInteractor
@Inject constructor(segmentService: ServicesContracts.Segment) : Interactor(segmentService), CompatibleDevicesContracts.Interactor {
    override fun getPeripheralList(): ArrayList<NYUPeripheral> = NYUPeripheral.compatiblePeripherals
}
