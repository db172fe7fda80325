package org.obvalix.clinical.mychart.coreactivities.services.contactcard

/**
 * numbers must be non-null, while urls, company, about and image may be null. The image is Base64
 * text.
 */
data class Contact(
    val contactName: String, // actual contact name
    val companyName: String?, // company name
    val about: String?, // about text for the contact
    val numbers: Map<String, String>, // phone numbers
    val urls: Map<String, String>?, // URLs
    val imageBase64: String?, // optional profile image as Base64
)
