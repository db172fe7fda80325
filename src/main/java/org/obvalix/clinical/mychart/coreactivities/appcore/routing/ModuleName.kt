package org.obvalix.clinical.mychart.coreactivities.appcore.routing

/**
 * This class functions as an enum of identification keys for the app's modules.
 */
object ModuleName {
    /**
     * All values are lowercase, matching the keys that MainRouter stores when it lowercases
     * registered names.
     */
    const val MY_CHART = "mychart"
    const val WEB_VIEW = "webview"
    const val SPLASH = "splash"
    const val LOGIN = "login"
    const val BELNOVEL = "belnovel"
    const val BELNOVEL_DASHBOARD = "validicdashboard"
    const val CONTACT_CARD = "contactcard"
    const val POLICIES = "policies"
    const val GUEST_FLOW = "guestflow"
    const val RPM = "rpm"
    const val URI_INTERCEPT = "uriintercept"
}
