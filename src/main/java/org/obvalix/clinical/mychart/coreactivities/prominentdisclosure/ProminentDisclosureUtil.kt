/*
 * Shows non-cancelable AlertDialogs that explain permission use and report the user's choice
 * through a ProminentDisclosureCompleteListener. handleProminentDisclosure turns each Android
 * permission string into a category key and a localized paragraph. It merges permissions that
 * share a key into one paragraph, then appends a share-policy paragraph.
 * showCustomContactsDisclosure shows fixed contacts text with its own button labels. The given
 * context supplies the strings and plurals and hosts the dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.prominentdisclosure

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import androidx.appcompat.app.AlertDialog
import org.obvalix.clinical.mychart.R

object ProminentDisclosureUtil {

    fun handleProminentDisclosure(
        context: Context,
        permissionTypes: Array<String>,
        callback: ProminentDisclosureCompleteListener
    ) {
        val builder = AlertDialog.Builder(context, R.style.ProminentDisclosureAlertDialogTheme)
        // Back presses and outside taps do not dismiss the dialog, so it closes only through a
        // button and the listener hears either onAgree or onSkip.
        builder.setCancelable(false)
        // The plural form follows the raw permission count, not the number of paragraphs: fine
        // plus coarse location gives a count of 2 but only one location paragraph.
        builder.setTitle(getProminentDisclosureTitle(context, permissionTypes.size))

        // we populate a map
        val messageMap = HashMap<String, String>()
        for (permissionName in permissionTypes) {
            val messageItem = getProminentDisclosureMessage(permissionName, context)
            // A repeated key overwrites the earlier entry with the same text, so READ_CONTACTS
            // with WRITE_CONTACTS yields one contact paragraph; unrecognized permissions all share
            // one entry with an empty message.
            messageMap[messageItem.first] = messageItem.second
        }

        // then we use the map to populate the final prominent disclosure message
        val messageBuilder = StringBuilder()
        // HashMap iteration order is not insertion order, so the paragraphs need not appear in the
        // order of permissionTypes.
        for (permissionName in messageMap.keys) {
            // Each paragraph ends with a blank line, which also separates the last one from the
            // share-policy text.
            messageBuilder.append(messageMap[permissionName]).append("\n\n")
        }
        messageBuilder.append(getSharePolicyMessage(context))
        builder.setMessage(messageBuilder.toString())
        // Each button dismisses the dialog after its click handler runs; agree maps to onAgree and
        // skip maps to onSkip.
        builder.setPositiveButton(
            context.getString(R.string.wp_permissions_prominent_disclosures_agree)
        ) { _, _ ->
            callback.onAgree()
        }
        builder.setNegativeButton(
            context.getString(R.string.wp_permissions_prominent_disclosures_skip)
        ) { _, _ ->
            callback.onSkip()
        }
        val disclosureDialog = builder.create()
        disclosureDialog.show()
    }

    /**
     * Contacts-only variant with a fixed title and body, no share-policy paragraph and no cancel;
     * allow reports onAgree and don't allow reports onSkip.
     */
    fun showCustomContactsDisclosure(context: Context, callback: ProminentDisclosureCompleteListener) {
        val builder = AlertDialog.Builder(context, R.style.ProminentDisclosureAlertDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(context.getString(R.string.wp_permissions_prominent_disclosure_contacts_title))
        builder.setMessage(context.getString(R.string.wp_permissions_prominent_disclosure_contacts_body))
        builder.setPositiveButton(
            context.getString(R.string.wp_permissions_prominent_disclosure_contacts_allow)
        ) { _, _ ->
            callback.onAgree()
        }

        builder.setNegativeButton(
            context.getString(R.string.wp_permissions_prominent_disclosure_contacts_dont_allow)
        ) { _, _ -> callback.onSkip() }
        builder.create().show()
    }

    /**
     * Picks the plural title for the count and formats the app name into it as the first argument.
     */
    private fun getProminentDisclosureTitle(context: Context, permissionListSize: Int): String {
        return context.resources.getQuantityString(
            R.plurals.wp_permissions_prominent_disclosures_title,
            permissionListSize,
            context.getString(R.string.app_name)
        )
    }

    private fun getSharePolicyMessage(context: Context): String {
        return context.getString(R.string.nyu_permissions_prominent_disclosures_share_policy)
    }

    /**
     * Returns a category key and its message; the key, not the permission, decides the grouping in
     * handleProminentDisclosure.
     */
    private fun getProminentDisclosureMessage(
        permissionName: String,
        context: Context
    ): Pair<String, String> {
        return when (permissionName) {
            CAMERA ->
                Pair(
                    "camera",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_camera)
                )

            WRITE_EXTERNAL_STORAGE ->
                Pair(
                    "storage",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_storage)
                )

            RECORD_AUDIO ->
                Pair(
                    "microphone",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_microphone)
                )

            CALL_PHONE ->
                Pair(
                    "call_phone",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_phone_call)
                )

            READ_CONTACTS, WRITE_CONTACTS ->
                Pair(
                    "contact",
                    context.getString(R.string.nyu_permission_prominent_disclosure_contacts)
                )

            // The older BLUETOOTH permission and the newer scan and connect permissions share one
            // key.
            BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, BLUETOOTH_CONNECT ->
                Pair(
                    "bluetooth",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_bluetooth)
                )

            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION ->
                Pair(
                    "location",
                    context.getString(R.string.nyu_permissions_prominent_disclosures_location)
                )

            POST_NOTIFICATIONS ->
                Pair(
                    "notification",
                    context.getString(R.string.nyu_permission_prominent_disclosure_notification)
                )

            else -> Pair("", "")
        }
    }
}
