package org.obvalix.clinical.mychart.jobs

import android.Manifest
import android.app.AlertDialog.BUTTON_POSITIVE
import android.app.Application
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.waitFor
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManagerTest.ContactsProvider
import org.obvalix.clinical.mychart.standin.WebsiteServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The contact card screen opened with its own Intent under the real Application; remote config
 * serves its defaults, the website stand-in the static cards. Native graphics, as the start test:
 * the started app's singletons stay apart from the unit tests' sandbox.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesContactCardTest {

    /**
     * A getter, so each use asks Robolectric for the current Application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The dialog on top: its title, after its positive button was pressed. */
    private fun pressPositive(): String {
        // A download or write ends off the main thread: wait for its dialog.
        waitFor(20) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Cast to the appcompat AlertDialog, whose title lives under appcompat's alertTitle id.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        dialog.getButton(BUTTON_POSITIVE).performClick()
        // Idling runs whatever the click posted, such as a permission request or a started
        // activity, before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return title
    }

    @Test
    fun grantingAccessWritesTheCardAndManagingItLeadsToTheAppSettings() {
        // Registered under the contacts authority, so the app's batch writes land in the recording
        // provider.
        val contacts = Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(ContactCardActivity::class.java, ContactCardActivity.getIntent(app)).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_manage_access)
        // Before access is granted, the button shows its disabled-state text.
        assertEquals(activity.getString(R.string.nyu_contact_card_page_manage_access_button_disabled), button.text)

        button.performClick()
        // The first dialog is the app's disclosure, and pressing its positive button leads to the
        // permission request.
        assertEquals(activity.getString(R.string.wp_permissions_prominent_disclosure_contacts_title), pressPositive())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toList())
        // Both steps are needed. Granting in the shadow makes later permission checks pass, and
        // the callback is what starts the write.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The write runs off the main thread after remote config's fetch ends (here: its defaults).
        assertEquals(activity.getString(R.string.nyu_contact_card_download_success_title), pressPositive())

        // Resolving the back references against one result with count 1 fills in the raw contact
        // id, so each data row's values can be read as plain ContentValues.
        val backReference = arrayOf(ContentProviderResult(1))
        // The write arrives as exactly one batch, and only its data rows are kept.
        val rows = contacts.batches.single().filter { it.uri == ContactsContract.Data.CONTENT_URI }
            .map { it.resolveValueBackReferences(backReference, 1) }
        assertEquals("OBVALIX Clinical MyChart", rows.single { it.getAsString(ContactsContract.Data.MIMETYPE) ==
            StructuredName.CONTENT_ITEM_TYPE }.getAsString(StructuredName.DISPLAY_NAME))
        // After the write, the button switches to its enabled-state text.
        assertEquals(activity.getString(R.string.nyu_contact_card_page_manage_access_button_enabled), button.text)

        button.performClick()
        // Once access is granted, the same button opens the manage-access dialog, and its positive
        // button leads to system settings.
        assertEquals(activity.getString(R.string.nyu_contact_card_manage_access_dialog_title), pressPositive())
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            assertEquals("package:" + app.packageName, it.dataString)
        }
    }

    @Test
    fun savingAContactCardDownloadsItFromTheWebsiteAndFailsWhileItIsDown() {
        val activity = Robolectric.buildActivity(ContactCardActivity::class.java, ContactCardActivity.getIntent(app)).setup().get()
        // No app here opens a contact card, so the app tells where it saved it.
        shadowOf(app).checkActivities(true)
        val saved = ByteArrayOutputStream()
        // The bytes the app writes to the MediaStore file with id 1 are collected in `saved`.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1), saved)
        // The server runs only around the primary save, so the secondary save below finds the
        // website down.
        WebsiteServer.start()
        try {
            activity.findViewById<View>(R.id.tv_save_contact_primary).performClick()
            assertEquals("Download successful", pressPositive())
        } finally {
            WebsiteServer.stop()
        }
        // The expected bytes are the stub file, read relative to the test's working directory.
        assertEquals(File("stubs/website/contact-cards/obvalix_clinical.vcf").readText(), saved.toString())

        activity.findViewById<View>(R.id.tv_save_contact_secondary).performClick()
        assertEquals("Download Failure", pressPositive())
    }
}
