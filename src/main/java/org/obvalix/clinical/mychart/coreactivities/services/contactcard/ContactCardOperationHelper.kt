package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.IOException

/**
 * downloadVcfFile is a suspend function, so it can only be called from a coroutine or another
 * suspend function.
 */
interface ContactCardOperationHelper {
    /**
     * This declares the IOException for Java callers; Kotlin callers are not forced to catch a
     * failed download.
     */
    @Throws(IOException::class)
    suspend fun downloadVcfFile(
            context: Context,
            fileUrl: String,
            fileName: String
    ): Uri

    /**
     * Finds a contact stored on the phone by their name, returning its contact URI.
     */
    fun findContactByName(contentResolver: ContentResolver, contactName: String): Uri?

    /**
     * Finds a contact stored on the phone by their name and number, returning its contact URI.
     */
    fun findContactByNameAndNumber(contentResolver: ContentResolver, contactName: String, phoneNumber: String): Uri?

    /**
     * Get RawContact id of the Android Contact record that is associated to the given contact id.
     */
    fun getRawContactId(contentResolver: ContentResolver, contactId: Long): Long?

    /**
     * Gets just the base contact id that is associated to this given contact (will be different from raw_contact_id,
     * but still needed at times - typically for Android contact record CRUD operations).
     */
    fun getContactIdFromContactUri(contactUri: Uri): Long

    /**
     * Simple loop through all contacts to be added to see if they are already present on the device.
     */
    fun allContactsPresent(contentResolver: ContentResolver, contacts: List<Contact>): Boolean
}
