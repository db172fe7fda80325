/*
 * Builds the intent that opens the system's application details page for the given activity's
 * package, which the presenter launches from its permission dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

class BelnovelSettingsRouter : BelnovelSettingsContracts.Router {

    override fun getSettingsIntent(activity: AppCompatActivity?): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${activity?.packageName}")
        ).apply { addCategory(Intent.CATEGORY_DEFAULT) }
    }
}
