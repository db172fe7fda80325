/*
 * Base interactor that passes each tracking call straight to the injected Segment service, with
 * the context map unchanged. Through the AppContracts defaults, omitting context sends an empty
 * map, while an explicit null is forwarded as null.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

abstract class Interactor(protected val segmentService: ServicesContracts.Segment) : AppContracts.Interactor {
    override fun trackActionFor(actionTagValue: String, context: Map<String, String>?) {
        segmentService.trackAction(actionTagValue, context)
    }

    override fun trackStateFor(stateTagValue: String) {
        segmentService.trackState(stateTagValue)
    }

    override fun trackStateFor(stateTagValue: String, context: Map<String, String>?) {
        segmentService.trackState(stateTagValue, context)
    }

    override fun trackModalView(viewName: String, context: Map<String, String>?) {
        segmentService.trackModalView(viewName, context)
    }
}
