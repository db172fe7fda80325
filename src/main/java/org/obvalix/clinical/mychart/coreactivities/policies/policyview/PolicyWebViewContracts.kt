/*
 * Declares the view, presenter, router and interactor contracts for the policy web page screen;
 * the router is a deep-link router, and the interactor adds nothing to the app-wide one.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.policyview

import android.app.Activity
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class PolicyWebViewContracts {

    /**
     * Gives collaborators the hosting activity, which PolicyWebViewActivity returns as itself.
     */
    interface View {
        val activity: Activity
    }

    interface Presenter {
        var view: View
    }

    interface Router: RoutingContracts.DeepLinkRouter

    interface Interactor: AppContracts.Interactor
}
