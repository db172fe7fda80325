/*
 * Keeps the view handed over in viewCreated and forwards each click to the policies router,
 * passing the view's activity as the context.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies

import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts

class OurPoliciesPresenter(private val policiesRouter: PoliciesContracts.Router) : OurPoliciesContracts.Presenter {

    /**
     * Because this is lateinit, a click handled before viewCreated throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: OurPoliciesContracts.View

    override fun viewCreated(view: OurPoliciesContracts.View) {
        this.view = view
    }

    override fun termsAndConditionsClicked() {
        policiesRouter.presentTermsAndConditions(view.activity)
    }

    override fun privacyPolicyClicked() {
        policiesRouter.presentPrivacyPolicy(view.activity)
    }

}
