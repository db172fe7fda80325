/*
 * Looks up contacts in the Android contacts provider and saves downloaded vCard files to shared
 * storage. Both lookups return a contact URI built from a contact ID. getContactIdFromContactUri
 * turns that URI back into an ID, and getRawContactId maps the ID to a raw contact.
 * allContactsPresent chains the lookups to check a whole list. downloadVcfFile uses none of the
 * lookups and only needs a Context.
 */
package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class ContactCardOperationHelperImpl : ContactCardOperationHelper {
    /**
     * Queries the name filter URI and returns the first row as a contact URI. It returns null when
     * the cursor is null or empty, and when several contacts match, the choice depends on the
     * provider's row order.
     */
    override fun findContactByName(contentResolver: ContentResolver, contactName: String): Uri? {
        val contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(contactName))
        contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null).use { cursor ->
            if (cursor?.moveToFirst() == true) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
            }
        }
        return null
    }

    /**
     * Matches display name and number by exact string equality on the phone data table, so a
     * stored "123 45" does not match "12345". The matching row's CONTACT_ID becomes a contact URI.
     */
    override fun findContactByNameAndNumber(contentResolver: ContentResolver, contactName: String, phoneNumber: String): Uri? {
        val phoneLookupUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        val selection = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} = ? AND ${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?"
        val selectionArgs = arrayOf(contactName, phoneNumber)

        contentResolver.query(phoneLookupUri, projection, selection, selectionArgs, null).use { cursor ->
            if (cursor?.moveToFirst() == true) {
                val contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
            }
        }
        return null
    }

    /**
     * Reads the trailing numeric path segment, so a URI ending in /contacts/42 gives 42.
     */
    override fun getContactIdFromContactUri(contactUri: Uri): Long {
        return ContentUris.parseId(contactUri)
    }

    /**
     * A contact can combine several raw contacts, and only the first row returned is used. Null
     * means no raw contact exists for that ID.
     */
    override fun getRawContactId(contentResolver: ContentResolver, contactId: Long): Long? {
        val uri = ContactsContract.RawContacts.CONTENT_URI
        val projection = arrayOf(ContactsContract.RawContacts._ID)
        val selection = "${ContactsContract.RawContacts.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(contactId.toString())

        contentResolver.query(uri, projection, selection, selectionArgs, null).use { cursor ->
            if (cursor?.moveToFirst() == true) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID))
            }
        }
        return null
    }

    /**
     * Throws IOException on a non-2xx status or a missing body. Otherwise it inserts a vCard entry
     * under Download/ through MediaStore and copies the response body into it, and use closes the
     * response once the copy is done.
     */
    override suspend fun downloadVcfFile(context: Context, fileUrl: String, fileName: String): Uri {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(fileUrl)
            .build()

        return client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Failed to download file: ${response.code}")

            // Get the input stream for reading the file content
            val inputStream = response.body?.byteStream() ?: throw IOException("Empty response body")

            // Get the ContentResolver and insert a new file into the Downloads directory
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/x-vcard")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/")
            }

            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                ?: throw IOException("Failed to create file in Downloads")

            contentResolver.openOutputStream(uri)?.use { outputStream ->
                inputStream.copyTo(outputStream)
            }

            // Return the URI of the inserted file
            uri
        }
    }

    /**
     * Returns true for an empty list and false at the first contact not found. For numbers
     * {"home": "5551234567", "ext": "12345"}, the first value of five digits, "12345", is used for
     * an exact name-and-number match. With no such value, only the name is checked.
     */
    override fun allContactsPresent(resolver: ContentResolver, contacts: List<Contact>): Boolean {
        for (contact in contacts) {
            val fiveDigitNumber = contact.numbers.values.find { number ->
                number.length == 5 && number.all { it.isDigit() }
            }

            val contactExists = if (fiveDigitNumber != null) {
                // Check by name and exact 5-digit number
                findContactByNameAndNumber(resolver, contact.contactName, fiveDigitNumber) != null
            } else {
                // Check only by name if no 5-digit number is present
                findContactByName(resolver, contact.contactName) != null
            }

            // If any contact is missing, return false
            if (!contactExists) return false
        }
        return true // All contacts found
    }

}
