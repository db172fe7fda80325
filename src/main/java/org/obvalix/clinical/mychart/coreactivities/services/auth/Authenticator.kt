package org.obvalix.clinical.mychart.coreactivities.services.auth

import android.app.Activity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

// connects wpapi user manager to services contract

object Authenticator : ServicesContracts.Authenticator {

    // wpapi implementation of logging out
    override fun logout(activity: Activity) {
        WPAPIAuthentication.logout(activity)
    }

    // pull from wpapi user manager if the user is not authenticated
    override fun isNotAuthenticated(): Boolean {
        // Only NOT_AUTHENTICATED returns true; any other status the user manager reports is
        // treated as authenticated here.
        return WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.NOT_AUTHENTICATED
    }
}
