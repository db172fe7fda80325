package org.obvalix.clinical.mychart.coreactivities.services.branch

import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

// the listener that our branch reference listens forr callbacks so we can handle them properly
class BranchReferralInitListener(private val branchService: ServicesContracts.BranchService) :
    Branch.BranchReferralInitListener {

    // passes whatever the arguments are into a function that lets the service handle it
    override fun onInitFinished(
        referringParams: JSONObject?,
        error: BranchError?
    ) {
        // Both arguments are forwarded as is, nulls included; the service decides between success
        // and failure.
        branchService.onBranchInitFinished(referringParams, error)
    }
}
