/*
 * Binds the intent factory contract to IntentFactory; @Singleton makes AppComponent create it once
 * and hand that instance to every request.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.factories.IntentFactory

@Module
class FactoryModule {

    @Provides
    @Singleton
    fun provideIntentFactory(): FactoryContracts.Intents {
        return IntentFactory()
    }
}
