/*
 * Turns any click on the attached view into onPrivacyPolicyClick on the given listener; it ignores
 * which view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.listeners

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesContracts

class PrivacyPolicyClickListener(private val listener: OurPoliciesContracts.ClickListeners) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onPrivacyPolicyClick()
    }
}
