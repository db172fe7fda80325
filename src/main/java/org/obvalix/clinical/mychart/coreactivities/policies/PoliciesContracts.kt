/*
 * Declares the navigation contract the policies screens use to open the terms page, the privacy
 * policy page and the login screen.
 */
package org.obvalix.clinical.mychart.coreactivities.policies

import android.app.Activity
import android.content.Context

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

interface PoliciesContracts {
    interface Router: RoutingContracts.IChildRouter {
        fun presentTermsAndConditions(context: Context)
        fun presentPrivacyPolicy(context: Context)
        fun presentLoginPage(activity: Activity)
    }
}
