/*
 * Dagger bindings for the peripheral list screen. The router needs nothing, the interactor is
 * built from the Segment service, and the presenter takes both. All providers are unscoped, so
 * each runs again on every injection.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListRouter

@Module
class BelnovelPeripheralListModule {

    @Provides
    fun provideBelnovelPeripheralListPresenter(interactor: PeripheralListContracts.Interactor, router:PeripheralListContracts.Router): PeripheralListContracts.Presenter =
            PeripheralListPresenter(interactor, router)

    /**
     * The router is created here, unlike the dashboard and preload modules, where the Router must
     * come from the component.
     */
    @Provides
    fun provideBelnovelPeripheralListRouter(): PeripheralListContracts.Router =
        PeripheralListRouter()

    @Provides
    fun provideBelnovelPeripheralListInteractor(segment: ServicesContracts.Segment): PeripheralListContracts.Interactor =
            PeripheralListInteractor(segment)
}
