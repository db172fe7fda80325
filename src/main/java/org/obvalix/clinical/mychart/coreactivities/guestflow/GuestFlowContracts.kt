/*
 * Sets how the guest menu parts talk. The View hands itself to the Presenter once created, and the
 * Presenter builds menu rows from the view's raw string arrays and shows them. Clicks go back
 * through the Presenter to the Router, which is also a child router.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow

import android.app.Activity
import android.content.Context
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

/**
 * Interface definition for the Guest Flow MVP
 */
class GuestFlowContracts {

    interface View {
        fun showListView(guestFlowMenuData: List<Map<String, String>>)
        val guestFlowMenuData: Array<Array<String>>?
        val activityContext: Activity?
        fun getDrawableResourceId(resourceName: String): Int
        fun onMenuItemClicked(position: Int)
    }

    interface Router: RoutingContracts.IChildRouter {
        fun presentLoginActivity(context: Context)
        fun presentCustomWebView(url: String, context: Context)
        fun openBrowser(url: String, context: Context)
        fun openGuestUrlInBrowser(url: String, context: Context)
    }

    interface Presenter {
        fun viewCreated(view: View)
        fun itemClicked(position: Int)
    }
}
