package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.Manifest
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager.UpdateResult
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactCardManagerTest {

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

    private class MemoryPreference(var version: String?) : ServicesContracts.ContactCardUpdatePreferenceContract {
        override fun getContactCardVersion() = version
        override fun setContactCardVersion(version: String) { this.version = version }
        override fun getContactCardUpdatedDate(): String? = null
        override fun setContactCardUpdatedDate(date: String) {}
    }

    /** Every contact counts as already on the phone; nothing else may be reached. */
    private class AllPresentHelper : ContactCardOperationHelper {
        override suspend fun downloadVcfFile(context: Context, fileUrl: String, fileName: String): Uri = error("unused")
        override fun findContactByName(contentResolver: ContentResolver, contactName: String): Uri? = error("unused")
        override fun findContactByNameAndNumber(contentResolver: ContentResolver, contactName: String, phoneNumber: String): Uri? = error("unused")
        override fun getRawContactId(contentResolver: ContentResolver, contactId: Long): Long? = error("unused")
        override fun getContactIdFromContactUri(contactUri: Uri): Long = error("unused")
        override fun allContactsPresent(contentResolver: ContentResolver, contacts: List<Contact>) = true
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val card = """{"contactCardVersion":"3","contacts":[{"contactName":"Help desk","numbers":{"Main":"12345"}}]}"""

    private fun update(remoteConfig: FakeRemoteConfig, storedVersion: String?) = runBlocking {
        ContactCardManager(MemoryPreference(storedVersion), remoteConfig, AllPresentHelper(), app).updateContactCard()
    }

    @Test
    fun withoutContactsPermissionNothingIsFetched() {
        val remoteConfig = FakeRemoteConfig(card)
        assertEquals(UpdateResult.PermissionDenied, update(remoteConfig, "0"))
        assertEquals(0, remoteConfig.fetches)
    }

    @Test
    fun sameVersionWithAllContactsIsUpToDateAndBadJsonIsInvalid() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        assertEquals(UpdateResult.AlreadyUpToDate, update(FakeRemoteConfig(card), "3"))
        assertEquals(UpdateResult.InvalidData, update(FakeRemoteConfig("{not json"), "3"))
        assertEquals(UpdateResult.InvalidData, update(FakeRemoteConfig("""{"contacts":[]}"""), "3"))
    }
}
