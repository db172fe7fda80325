/*
 * Maps the two outcomes of the prominent disclosure flow onto the contact card callbacks: agreeing
 * and skipping each call the matching contact access handler once.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard.listeners

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts
import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureCompleteListener

class ContactAccessProminentDisclosureListener(
    private val clickListener: ContactCardContracts.ClickListeners
): ProminentDisclosureCompleteListener {

    override fun onAgree() {
        clickListener.onAgreeContactProminentAccess()
    }

    override fun onSkip() {
        clickListener.onSkipContactProminentAccess()
    }
}
