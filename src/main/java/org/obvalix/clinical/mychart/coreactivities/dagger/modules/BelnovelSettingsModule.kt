/*
 * Dagger bindings for the settings screen. The router has no dependencies and the interactor is
 * built from the Segment service. The presenter takes the interactor first and the router second.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsPresenter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsRouter

@Module
class BelnovelSettingsModule {

    @Provides
    fun provideBelnovelSettingsPresenter(interactor: BelnovelSettingsContracts.Interactor, router: BelnovelSettingsContracts.Router): BelnovelSettingsContracts.Presenter =
            BelnovelSettingsPresenter(interactor, router)

    /**
     * Takes no dependencies, so a new router is created on each request and is not shared.
     */
    @Provides
    fun provideBelnovelSettingsRouter(): BelnovelSettingsContracts.Router =
            BelnovelSettingsRouter()

    @Provides
    fun provideBelnovelSettingsInteractor(segment: ServicesContracts.Segment): BelnovelSettingsContracts.Interactor =
            BelnovelSettingsInteractor(segment)
}
