/*
 * Implements the splash interactor by delegation: the Segment service looks up campaigns, the
 * disclaimer tracker's accepted flag is negated, and the launch URI is written to a shared tracker
 * object.
 */
package org.obvalix.clinical.mychart.coreactivities.splash

import android.net.Uri
import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.InterceptUriTracker
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

/**
 * Implementation of the interactor for the splash activity.
 */

class SplashInteractor(private val segment: ServicesContracts.Segment, private val disclaimerTracker: ServicesContracts.DisclaimerTracker)
    : Interactor(segment), SplashContracts.Interactor {

    override fun getShortcutCampaign(data: Uri): String? =
            segment.getShortcutLaunchCampaignTag(data)

    override fun isDisclaimerNotAccepted(): Boolean = !disclaimerTracker.isDisclaimerAccepted()

    override fun trackAppLaunchUri(uri: Uri?) {
        // The URI is kept in a shared object property so that screens shown after the splash can
        // still read it. A null URI replaces any earlier value.
        InterceptUriTracker.launchUri = uri
    }

}
