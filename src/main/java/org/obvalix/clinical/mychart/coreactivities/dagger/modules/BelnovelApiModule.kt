package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Binds
import dagger.Module

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepository
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl

@Module
abstract class BelnovelApiModule {

    /**
     * Requests for BelnovelApiRepository resolve to BelnovelApiRepositoryImpl, which Dagger must be
     * able to construct itself.
     */
    @Binds
    abstract fun bindBelnovelRepo(impl: BelnovelApiRepositoryImpl): BelnovelApiRepository

}
