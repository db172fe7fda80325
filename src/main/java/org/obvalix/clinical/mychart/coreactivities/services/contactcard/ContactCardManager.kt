/*
 * Copies the contact cards listed in remote config into the phone's contacts and records which
 * version was written. updateContactCard runs on the IO dispatcher: it checks permission, fetches,
 * parses through parseContactCardData and checks whether it can skip. Otherwise it calls
 * saveContact for each card, which finds any match through ContactCardOperationHelper and applies
 * one content-provider batch. The preference holds the last written version and date.
 * downloadContactCardFile is separate from that flow and reports a file download through a
 * callback.
 */
package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.Base64
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.fetchAndActivateBlocking

/**
 * Keeps the app's contact cards on the phone in step with the remote-config card list. Runs
 * silently (from login too), so a missing contacts permission ends in a result, never a prompt.
 */
class ContactCardManager(
    private val preference: ServicesContracts.ContactCardUpdatePreferenceContract,
    private val remoteConfig: ServicesContracts.RemoteConfig,
    private val operationHelper: ContactCardOperationHelper,
    private val context: Context
) : ServicesContracts.ContactCardManager {

    enum class UpdateResult {
        Updated,
        AlreadyUpToDate,
        PermissionDenied,
        InvalidData,
        Failed
    }

    /**
     * A failed fetch still goes on with the values remote config already holds (or its defaults).
     * The stored version and date change only after every contact was written.
     */
    override suspend fun updateContactCard(): UpdateResult = withContext(Dispatchers.IO) {
        if (!hasContactsPermission()) return@withContext UpdateResult.PermissionDenied
        remoteConfig.fetchAndActivateBlocking()
        val cardData = parseContactCardData(remoteConfig.getContactCardData())
            ?: return@withContext UpdateResult.InvalidData
        val resolver = context.contentResolver
        // Skipping needs the stored version to equal the remote one and allContactsPresent to
        // accept the list. Example: stored 3 and remote 3 with the check false rewrites every
        // card. Stored 2 and remote 3 rewrites without calling the check at all, because && stops
        // early.
        if (cardData.contactCardVersion == preference.getContactCardVersion()
            && operationHelper.allContactsPresent(resolver, cardData.contacts)) {
            return@withContext UpdateResult.AlreadyUpToDate
        }
        try {
            // Each contact gets its own batch, written in list order. If the third one throws, the
            // first two stay written and nothing is stored in the preference. The next run then
            // sees a version mismatch and writes all of them again.
            cardData.contacts.forEach { saveContact(resolver, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext UpdateResult.Failed
        }
        preference.setContactCardVersion(cardData.contactCardVersion)
        preference.setContactCardUpdatedDate(DateFormat.getDateInstance(DateFormat.LONG).format(Date()))
        UpdateResult.Updated
    }

    /**
     * The callback hears start first, then either success with the uri or an error with a message.
     * A null callback still downloads, with no one told. Only the helper call moves to the IO
     * dispatcher, so every callback runs on the caller's dispatcher.
     */
    override suspend fun downloadContactCardFile(
        callback: ContactCardDownloadCallback?,
        fileUrl: String,
        fileName: String
    ) {
        callback?.onDownloadStarted()
        try {
            val uri = withContext(Dispatchers.IO) { operationHelper.downloadVcfFile(context, fileUrl, fileName) }
            callback?.onDownloadSuccess(uri)
        } catch (e: Exception) {
            callback?.onDownloadError(e.message ?: e.toString())
        }
    }

    private fun hasContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /**
     * Null for empty or malformed JSON, or JSON that lacks the version or the contact list
     * (Gson leaves missing fields null despite the Kotlin types).
     */
    internal fun parseContactCardData(json: String?): ContactCardData? {
        if (json.isNullOrEmpty()) return null
        val data = try {
            Gson().fromJson(json, ContactCardData::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        @Suppress("SENSELESS_COMPARISON")
        if (data == null || data.contactCardVersion == null || data.contacts == null) return null
        return data
    }

    /**
     * Reuses the contact already on the phone (matched by name and its five-digit number, or by
     * name alone), replacing its data rows; otherwise inserts a new raw contact.
     */
    private fun saveContact(resolver: ContentResolver, contact: Contact) {
        // Takes the first value that is exactly five digits, in the map's iteration order. For
        // example, 12345 qualifies, while 1234 and 12-345 do not.
        val fiveDigitNumber = contact.numbers.values.find { number -> number.length == 5 && number.all { it.isDigit() } }
        val existingUri = if (fiveDigitNumber != null) {
            operationHelper.findContactByNameAndNumber(resolver, contact.contactName, fiveDigitNumber)
        } else {
            operationHelper.findContactByName(resolver, contact.contactName)
        }
        val rawContactId = existingUri?.let {
            operationHelper.getRawContactId(resolver, operationHelper.getContactIdFromContactUri(it))
        }

        val operations = ArrayList<ContentProviderOperation>()
        if (rawContactId != null) {
            // Deletes every data row of the matched raw contact but keeps the raw contact itself.
            // The rows added below then restore the card's current data, so a number or photo
            // dropped from the card does not linger.
            operations.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection("${ContactsContract.Data.RAW_CONTACT_ID} = ?", arrayOf(rawContactId.toString()))
                    .build()
            )
        } else {
            operations.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build()
            )
        }

        // Ties each data row to its raw contact: the known id when reusing one, otherwise a back
        // reference to the id produced by operation 0. Example: a new card's batch is [raw contact
        // insert, name, phone, ...], and every data row reads its raw contact id from index 0.
        fun dataRow(mimeType: String): ContentProviderOperation.Builder {
            val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
            return if (rawContactId != null) {
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
            } else {
                builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            }
        }

        operations.add(
            dataRow(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, contact.contactName).build()
        )
        contact.companyName?.let {
            operations.add(dataRow(CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Organization.COMPANY, it).build())
        }
        contact.about?.let {
            operations.add(dataRow(CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Note.NOTE, it).build())
        }
        contact.numbers.forEach { (label, number) ->
            operations.add(dataRow(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Phone.NUMBER, number)
                .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_CUSTOM)
                .withValue(CommonDataKinds.Phone.LABEL, label).build())
        }
        contact.urls?.forEach { (label, url) ->
            operations.add(dataRow(CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Website.URL, url)
                .withValue(CommonDataKinds.Website.TYPE, CommonDataKinds.Website.TYPE_CUSTOM)
                .withValue(CommonDataKinds.Website.LABEL, label).build())
        }
        contact.imageBase64?.let {
            // The photo arrives as Base64 text and is stored as bytes. Malformed text throws here,
            // before the batch runs, and updateContactCard then returns Failed.
            operations.add(dataRow(CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.Photo.PHOTO, Base64.decode(it, Base64.DEFAULT)).build())
        }
        resolver.applyBatch(ContactsContract.AUTHORITY, operations)
    }
}
