/*
 * Serves the contact card interactor contract by delegating to two services: the last-updated date
 * comes from the preference store, and both downloads go to the contact card manager. The suspend
 * methods must run inside a coroutine and hand back the manager's result as it is.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardDownloadCallback
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager

/**
 * segmentService is only passed to the Interactor base constructor and is not kept by this class.
 */
class ContactCardInteractor(segmentService: ServicesContracts.Segment, private val contactCardManager: ServicesContracts.ContactCardManager, private val preferenceManager: ServicesContracts.ContactCardUpdatePreferenceContract) : Interactor(segmentService), ContactCardContracts.Interactor {

    /**
     * May return null, passed straight through from the preference store.
     */
    override fun getContactCardUpdatedDate(): String? {
        return preferenceManager.getContactCardUpdatedDate()
    }

    override suspend fun downloadContactCard(): ContactCardManager.UpdateResult {
        return contactCardManager.updateContactCard()
    }

    override suspend fun downloadStaticContactCard(
        contactCardDownloadCallback: ContactCardDownloadCallback,
        fileUrl: String,
        fileName: String
    ) {
        // The callback, URL and file name are forwarded in the same order, and this method returns
        // nothing itself.
        contactCardManager.downloadContactCardFile(contactCardDownloadCallback, fileUrl, fileName)
    }
}
