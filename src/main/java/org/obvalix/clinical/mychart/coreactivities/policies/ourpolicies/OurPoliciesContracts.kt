/*
 * Declares the view, presenter, interactor and click contracts that connect the policy list screen
 * to its presenter.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies

import android.app.Activity
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts

class OurPoliciesContracts {

    interface View {
        val activity: Activity
    }

    /**
     * viewCreated must run before either click method, because both read view.activity.
     */
    interface Presenter {
        var view: View

        fun viewCreated(view: View)
        fun termsAndConditionsClicked()
        fun privacyPolicyClicked()
    }

    interface Interactor: AppContracts.Interactor

    interface ClickListeners {
        fun onPrivacyPolicyClick()
        fun onTermsAndConditionsClick()
    }
}
