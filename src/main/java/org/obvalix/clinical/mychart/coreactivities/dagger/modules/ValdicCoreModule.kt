/*
 * Provides one BelnovelApp per singleton component, built around a Segment.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelApp
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts

@Module
class ValdicCoreModule {

    @Provides
    @Singleton
    fun provideBelnovelApp(segment: ServicesContracts.Segment): BelnovelAppCoreContracts.BelnovelApp {
        return BelnovelApp(segment)
    }

}
