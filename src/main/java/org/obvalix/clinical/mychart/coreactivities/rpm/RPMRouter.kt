/*
 * Child router for the "rpm" module that opens screens only through deep-link intents from the
 * injected intent factory. It resolves no URIs itself, because getIntentFor and getParentIntentFor
 * return null. Each navigation method starts an activity only when the factory returns a non-null
 * intent. For track-my-health the deep-link URL must also be non-null; otherwise nothing happens.
 * mainRouter is lateinit and must be assigned before it is read.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm

import android.content.Context
import android.content.Intent
import android.net.Uri
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts

class RPMRouter(private val intentFactory: FactoryContracts.Intents) : RPMContracts.RPMRouter{

  override fun getModuleNames(): Set<String> = setOf("rpm")

  override lateinit var mainRouter: RoutingContracts.IMainRouter

  override fun getIntentFor(uri: Uri, context: Context): Intent? = null

  override fun getParentIntentFor(uri: Uri, context: Context): Intent? = null

  override fun navigateToMyChartDeepLink(addManualReadingDeepLink: String, context: Context) {
    val intent = intentFactory.getEpicDeepLinkIntent(addManualReadingDeepLink, context)
    intent?.let {
      context.startActivity(it)
    }
  }

  override fun presentTrackMyHealth(context: Context) {
    val deepLink = WPAPIActivityIdentifier.TrackMyHealth().deepLinkUrl()
    deepLink?.let {
      val intent = intentFactory.getEpicDeepLinkIntent(it, context)
      intent?.let {
        context.startActivity(intent)
      }
    }
  }

}
