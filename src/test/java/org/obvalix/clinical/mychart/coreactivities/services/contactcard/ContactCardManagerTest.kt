/*
 * Checks how the contact card manager picks its update result. Without contacts permission it
 * returns PermissionDenied before any remote fetch. With permission it reads the card JSON from
 * remote config and returns InvalidData when that can't be used. It returns AlreadyUpToDate when
 * the stored version matches and every contact is present; otherwise it writes the contacts and
 * saves the new version. The remote config, preference store and helper are in-memory
 * implementations, and a ContentProvider registered on the contacts authority records the writes.
 */
package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.Manifest
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.runBlocking
import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.provider.ContactsContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager.UpdateResult
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactCardManagerTest {

    /**
     * Counts fetch requests and always reports a failed fetch. The Updated test shows that the
     * manager still reads getContactCardData after such a failure.
     */
    private class FakeRemoteConfig(val card: String) : ServicesContracts.RemoteConfig {
        var fetches = 0
        override fun fetchAndActivateData(remoteConfigServiceCallback: RemoteConfigServiceCallback?) {
            fetches++
            remoteConfigServiceCallback?.onRemoteConfigFetchComplete(false)
        }
        override fun getLoginMessage() = ""
        override fun getPreLoginAdvertisement() = ""
        override fun getFdiMap(): Array<FdiData>? = null
        override fun getWhiteListedDomains(): Array<String>? = null
        override fun getContactCardData() = card
    }

    /**
     * Keeps the stored version in a field the test reads after the update; the updated date is
     * discarded.
     */
    private class MemoryPreference(var version: String?) : ServicesContracts.ContactCardUpdatePreferenceContract {
        override fun getContactCardVersion() = version
        override fun setContactCardVersion(version: String) { this.version = version }
        override fun getContactCardUpdatedDate(): String? = null
        override fun setContactCardUpdatedDate(date: String) {}
    }

    /** Every contact counts as already on the phone; nothing else may be reached. */
    private class AllPresentHelper : ContactCardOperationHelper {
        /**
         * error("unused") throws IllegalStateException, so any call except allContactsPresent
         * fails the test and exposes an unexpected path.
         */
        override suspend fun downloadVcfFile(context: Context, fileUrl: String, fileName: String): Uri = error("unused")
        override fun findContactByName(contentResolver: ContentResolver, contactName: String): Uri? = error("unused")
        override fun findContactByNameAndNumber(contentResolver: ContentResolver, contactName: String, phoneNumber: String): Uri? = error("unused")
        override fun getRawContactId(contentResolver: ContentResolver, contactId: Long): Long? = error("unused")
        override fun getContactIdFromContactUri(contactUri: Uri): Long = error("unused")
        /**
         * Reports every contact as present, which together with a matching version yields
         * AlreadyUpToDate.
         */
        override fun allContactsPresent(contentResolver: ContentResolver, contacts: List<Contact>) = true
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Card version "3" with one contact holding one number; the stored version passed to update is
     * compared against it.
     */
    private val card = """{"contactCardVersion":"3","contacts":[{"contactName":"Help desk","numbers":{"Main":"12345"}}]}"""

    /**
     * updateContactCard is a suspend function, so runBlocking runs it to completion on the test
     * thread.
     */
    private fun update(remoteConfig: FakeRemoteConfig, storedVersion: String?) = runBlocking {
        ContactCardManager(MemoryPreference(storedVersion), remoteConfig, AllPresentHelper(), app).updateContactCard()
    }

    @Test
    fun withoutContactsPermissionNothingIsFetched() {
        val remoteConfig = FakeRemoteConfig(card)
        // No permission is granted in this test, so the manager stops at PermissionDenied and
        // never asks remote config; the fetch count stays zero.
        assertEquals(UpdateResult.PermissionDenied, update(remoteConfig, "0"))
        assertEquals(0, remoteConfig.fetches)
    }

    @Test
    fun sameVersionWithAllContactsIsUpToDateAndBadJsonIsInvalid() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Stored "3" equals the card's version and the helper reports all contacts present, so
        // nothing is written.
        assertEquals(UpdateResult.AlreadyUpToDate, update(FakeRemoteConfig(card), "3"))
        // Text that does not parse and an object with no version and an empty contact list both
        // give InvalidData, though the stored version is 3.
        assertEquals(UpdateResult.InvalidData, update(FakeRemoteConfig("{not json"), "3"))
        assertEquals(UpdateResult.InvalidData, update(FakeRemoteConfig("""{"contacts":[]}"""), "3"))
    }

    /** The contacts provider: finds nobody and keeps each batch it is given. */
    class ContactsProvider : ContentProvider() {
        /**
         * Each applyBatch call adds its operations as one list, so the test can check how many
         * batches were sent.
         */
        val batches = mutableListOf<List<ContentProviderOperation>>()
        override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
            batches += operations
            // Answers with one ContentProviderResult per operation, each with a count of 1.
            return Array(operations.size) { ContentProviderResult(1) }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun newVersionWritesEachContactThenStoresTheVersion() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Registers the provider under ContactsContract.AUTHORITY, so the app's content resolver
        // sends contacts queries and batches to it.
        val provider = Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Stored "2" differs from the card's "3", so an update is due.
        val preference = MemoryPreference("2")
        val result = runBlocking {
            // The real ContactCardOperationHelperImpl runs here, so its lookups and writes reach
            // the provider registered above.
            ContactCardManager(preference, FakeRemoteConfig(card), ContactCardOperationHelperImpl(), app).updateContactCard()
        }
        assertEquals(UpdateResult.Updated, result)
        // The card's version is saved to the preference once the contacts are written.
        assertEquals("3", preference.version)
        // single() fails the test if there were zero batches or more than one.
        val writes = provider.batches.single().map { it.uri.toString() }
        // One contact with one number gives three operations: a raw contact insert followed by two
        // data rows.
        assertEquals(listOf(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI, ContactsContract.Data.CONTENT_URI)
            .map { it.toString() }, writes)
    }
}
