package org.obvalix.clinical.mychart.coreactivities.services.branch

import android.net.Uri
import io.branch.referral.BranchError

// callback for services to use to communicate with application
interface BranchServiceCallback {
    // callback to start an activity
    fun presentActivityForLegacyLink(uri: Uri?)

    // reports the traffic channel and campaign of an app launch
    fun trackAppLaunch(channel: String?, campaign: String?)

    // tells the activity we had some issues getting branched
    // the legacy link is still presented afterwards
    fun branchFailed(error: BranchError)
}
