/*
 * Builds Android intents for plain actions, explicit component launches, URL viewing, image
 * picking or capture, and deep links the WPAPI library permits for the current person. Each method
 * returns a new intent and keeps no state between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.factories

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import epic.mychart.android.library.api.classes.WPAPIActivity
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult

class IntentFactory : FactoryContracts.Intents {
    override fun makeActionIntent(action: String): Intent {
        return Intent(action)
    }

    override fun makeIntent(packageContext: Context, cls: Class<*>): Intent {
        return Intent(packageContext, cls)
    }

    override fun makeURLIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    /**
     * Limits the picker to openable image content, and passes allowMultiple as
     * EXTRA_ALLOW_MULTIPLE so the picker may return several images.
     */
    override fun makeImageChooserIntent(allowMultiple: Boolean): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        intent.type = "image/*"

        return intent
    }

    @Suppress("DEPRECATION")
    override fun makeImageCaptureIntent(imageFileUri: Uri): Intent {
        // EXTRA_OUTPUT makes the camera app write the full image to imageFileUri rather than
        // return only a thumbnail.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
        return intent
    }

    /**
     * Returns an intent only when the link is non-empty, a current person exists and the library
     * answers ACCESS_ALLOWED. Any other answer, or an exception from either library call, prints
     * the stack trace and yields null.
     */
    override fun getEpicDeepLinkIntent(deepLink: String, activity: Context): Intent? {
        val currentPerson = WPAPIPersonManager.getCurrentPerson()
        if (deepLink.isNotEmpty() && currentPerson != null) {
            try {
                val accessResult =
                    WPAPIActivity.accessResultForActivity(
                        deepLink,
                        currentPerson
                    )

                if (accessResult === WPAPIAccessResult.ACCESS_ALLOWED) {

                    return WPAPIActivity.makeIntentForActivity(deepLink, activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
