/*
 * Builds the contact card presenter from an interactor and a router. The interactor comes from
 * provideContactCardInteractor, which wraps three service bindings from the parent graph. Nothing
 * is scoped, so each presenter gets its own interactor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardInteractor
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

@Module
class ContactCardModule {
    @Provides
    fun provideContactCardPresenter(interactor: ContactCardContracts.Interactor, router: ContactCardContracts.Router): ContactCardContracts.Presenter {
        return ContactCardPresenter(interactor, router)
    }

    /**
     * None of these three service types is provided in this module; if the enclosing graph lacks
     * any of them, Dagger fails at compile time.
     */
    @Provides
    fun provideContactCardInteractor(segment: ServicesContracts.Segment, contactCardManager: ServicesContracts.ContactCardManager, preferenceManager: ServicesContracts.ContactCardUpdatePreferenceContract): ContactCardContracts.Interactor {
        return ContactCardInteractor(segment, contactCardManager, preferenceManager)
    }
}
