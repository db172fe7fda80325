/*
 * Drives the disclaimer screen and logs each user step as a tracked action. Accepting, either on
 * the screen or in the dialog, marks the disclaimer accepted and opens login. Cancelling asks the
 * view to show the confirmation dialog.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class DisclaimerPresenter(private val policiesRouter: PoliciesContracts.Router,
                          private val disclaimerInteractor: DisclaimerContracts.Interactor)
    : DisclaimerContracts.Presenter {

    override lateinit var view: DisclaimerContracts.View

    /**
     * Must run before any other handler, because they read the lateinit view and would throw
     * otherwise.
     */
    override fun viewCreated(view: DisclaimerContracts.View) {
        this.view = view
        disclaimerInteractor.trackActionFor(Segment.ActionTag.PRIVACY_POLICY_DISCLAIMER_VIEW.tag, null)
    }

    override fun onDisclaimerAccepted() {
        disclaimerInteractor.trackActionFor(Segment.ActionTag.PRIVACY_POLICY_DISCLAIMER_AGREE_CLICK.tag, null)
        // Acceptance is stored before navigating, because presentLoginPage finishes the current
        // activity.
        disclaimerInteractor.updatedDisclaimerTrackerStatus()
        policiesRouter.presentLoginPage(view.activity)
    }

    override fun onDisclaimerRejected() {
        disclaimerInteractor.trackActionFor(Segment.ActionTag.PRIVACY_POLICY_DISCLAIMER_CANCEL_CLICK.tag, null)
        // Cancelling keeps the user on the screen and only shows the confirmation dialog.
        view.showConfirmationDialog()
    }

    override fun onDisclaimerAcceptedFromConfirmationDialog() {
        disclaimerInteractor.trackActionFor(Segment.ActionTag.PRIVACY_POLICY_DISCLAIMER_CONFIRMATION_DIALOG_AGREE_CLICK.tag, null)
        disclaimerInteractor.updatedDisclaimerTrackerStatus()
        policiesRouter.presentLoginPage(view.activity)
    }

    override fun onDisclaimerDialogView() {
        disclaimerInteractor.trackActionFor(Segment.ActionTag.PRIVACY_POLICY_DISCLAIMER_CONFIRMATION_DIALOG_VIEW.tag, null)
    }

}
