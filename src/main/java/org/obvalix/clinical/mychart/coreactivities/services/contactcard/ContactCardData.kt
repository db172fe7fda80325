/*
 * Pairs a contact card version string with its list of contacts.
 */
package org.obvalix.clinical.mychart.coreactivities.services.contactcard

/**
 * Generated equality compares the version and each contact in list order.
 */
data class ContactCardData(
    val contactCardVersion: String,
    val contacts: List<Contact>
)
