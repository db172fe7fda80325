/*
 * Builds the compatible-devices screen's presenter, router and interactor for Dagger. A request
 * for the presenter makes Dagger first build the interactor, which needs a Segment, and the
 * router, then hand both to the presenter. None of the methods carries a scope, so each injection
 * gets new objects.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesRouter

@Module
class BelnovelCompatibleDevicesModule {

    @Provides
    fun provideBelnovelCompatibleDevicesPresenter(interactor: CompatibleDevicesContracts.Interactor,
                                                 router: CompatibleDevicesContracts.Router): CompatibleDevicesContracts.Presenter {
        // The presenter's constructor takes the router first and the interactor second, the
        // reverse of the parameter order here.
        return CompatibleDevicesPresenter(router, interactor)
    }

    @Provides
    fun provideBelnovelCompatibleDevicesRouter(myChartIntents: MyChartContracts.Intents): CompatibleDevicesContracts.Router {
        return CompatibleDevicesRouter()
    }

    @Provides
    fun provideBelnovelCompatibleDevicesInteractor(segment: ServicesContracts.Segment): CompatibleDevicesContracts.Interactor {
        return CompatibleDevicesInteractor(segment)
    }

}
