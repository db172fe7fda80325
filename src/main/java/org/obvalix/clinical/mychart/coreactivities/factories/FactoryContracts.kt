/*
 * Declares the intent-building contract that IntentFactory implements and GuestFlowRouter
 * delegates to: action, explicit, URL, image picker, camera and access-checked deep link intents.
 */
package org.obvalix.clinical.mychart.coreactivities.factories

import android.content.Context
import android.content.Intent
import android.net.Uri

class FactoryContracts {
    interface Intents {
        fun makeActionIntent(action: String): Intent
        fun makeIntent(packageContext: Context, cls: Class<*>): Intent
        fun makeURLIntent(url: String): Intent
        fun makeImageChooserIntent(allowMultiple: Boolean): Intent
        fun makeImageCaptureIntent(imageFileUri: Uri): Intent
        fun getEpicDeepLinkIntent(deepLink: String, activity: Context): Intent?
    }
}
