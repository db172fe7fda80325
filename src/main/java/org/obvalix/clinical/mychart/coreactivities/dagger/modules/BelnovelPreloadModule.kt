/*
 * Dagger bindings for the preload screen: presenter, interactor and intents, plus a concrete API
 * repository. The interactor combines the Segment service, that repository, the Application and
 * the BelnovelApp. The presenter then takes the interactor together with a Router from the
 * component.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.BelnovelIntents
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadInteractor
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadPresenter

@Module
class BelnovelPreloadModule {

    /**
     * The Router has no provider in this module, so the component has to bind it.
     */
    @Provides
    fun provideBelnovelPresenter(router: BelnovelPreloadContracts.Router, interactor: BelnovelPreloadContracts.Interactor): BelnovelPreloadContracts.Presenter =
        BelnovelPreloadPresenter(router, interactor)

    /**
     * Application and BelnovelApp must come from the component. The repository is injected by its
     * concrete class, which is provided below.
     */
    @Provides
    fun provideBelnovelInteractor(segment: ServicesContracts.Segment, belnovelApiServiceImpl: BelnovelApiRepositoryImpl, application: Application, belnovelApp: BelnovelAppCoreContracts.BelnovelApp): BelnovelPreloadContracts.Interactor =
        BelnovelPreloadInteractor(segment, belnovelApiServiceImpl, application, belnovelApp)

    @Provides
    fun provideBelnovelIntents(): BelnovelPreloadContracts.Intents =
        BelnovelIntents()

    /**
     * Unscoped, so every interactor built by provideBelnovelInteractor receives a new repository
     * instance.
     */
    @Provides
    fun provideBelnovelApiImplService(): BelnovelApiRepositoryImpl = BelnovelApiRepositoryImpl()
}
