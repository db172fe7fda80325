/*
 * Groups the MyChart view, router, presenter and intent-factory interfaces: the presenter holds a
 * View and drives the Router with it, while Intents builds springboard and deep-link intents.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class MyChartContracts {

    interface View {
        /**
         * Routers start and finish activities through this.
         */
        val activity: Activity
    }

    interface Router : RoutingContracts.IChildRouter {
        fun presentActivityForUri(uri: Uri, view: View)
    }

    interface Presenter {
        var view: View
        fun presentSpringboard()
    }

    interface Intents {
        fun getSpringboardIntent(context: Context): Intent
        fun getMyChartDeepLinkIntent(deepLink: String?, context: Context): Intent
    }
}
