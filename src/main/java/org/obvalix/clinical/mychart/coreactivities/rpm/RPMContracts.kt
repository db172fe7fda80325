/*
 * Declares the rpm module's child-router contract, which can open track-my-health or a given deep
 * link.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm

import android.content.Context
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class RPMContracts {
  interface RPMRouter : RoutingContracts.IChildRouter {
    fun presentTrackMyHealth(context: Context)
    fun navigateToMyChartDeepLink(addManualReadingDeepLink: String, context: Context)
  }
}
