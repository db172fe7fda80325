/*
 * Routes the contactcard deep-link module into the contact card screen and opens downloaded
 * contact files in another app. openContactUriInExternalApp sends an ACTION_VIEW intent typed as
 * vCard with read-grant flags. Its Boolean tells the presenter whether an activity accepted the
 * intent, so the presenter can fall back to its own dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.BaseDeepLinkRouter
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts

internal class ContactCardRouter(
    intentFactory: FactoryContracts.Intents
) : BaseDeepLinkRouter(), ContactCardContracts.Router {

    override lateinit var mainRouter: RoutingContracts.IMainRouter

    override fun openContactUriInExternalApp(uri: Uri, context: Context): Boolean {
        val packageName = context.packageName
        // Grant read access to the contact URI.
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "text/vcard")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Any exception from startActivity, such as having no app for text/vcard, yields false
        // instead of propagating.
        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun getModuleNames(): Set<String> = setOf("contactcard")

    /**
     * Every URI in this module opens the same activity; the URI itself is ignored.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent = ContactCardActivity.getIntent(context)

    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

}
