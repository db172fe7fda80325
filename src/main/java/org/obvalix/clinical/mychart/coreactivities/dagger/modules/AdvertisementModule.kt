/*
 * Supplies the advertisement screen's router and a presenter built on it. Neither is scoped, so
 * each injection creates a new router and a new presenter wrapping it.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementContracts
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementPresenter
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementRouter

@Module
class AdvertisementModule {

    @Provides
    fun provideAdvertisementRouter(): AdvertisementContracts.Router {
        return AdvertisementRouter()
    }

    @Provides
    fun provideAdvertisementPresenter(advertisementRouter: AdvertisementContracts.Router): AdvertisementContracts.Presenter {
        return AdvertisementPresenter(advertisementRouter)
    }
}
