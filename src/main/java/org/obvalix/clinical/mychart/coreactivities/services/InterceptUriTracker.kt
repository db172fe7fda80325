package org.obvalix.clinical.mychart.coreactivities.services

import android.net.Uri

/**
 * Helper object to store the app launch deep link uri.
 *
 */
object InterceptUriTracker : ServicesContracts.UriTracker {

    /**
     * Process-wide. Stays set until resetLaunchUri() is called or the process ends.
     */
    override var launchUri: Uri? = null

    override fun resetLaunchUri() {
        launchUri = null
    }
}
