/*
 * Drives the login screen: on creation it keeps the view, registers itself with the login message
 * service as the completion handler, asks for banner messages and refreshes the contact card. Each
 * tab, button and banner action is first recorded through the interactor's trackActionFor and then
 * handed to the router along with the view's activity. The nullable view is the shared state here;
 * it is set in onActivityCreated and cleared in onActivityDestroyed. Banner results come back
 * through loginMessageReady, which passes the list on to the view.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageCompletionHandler
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.login.LoginMessageInfo
import org.obvalix.clinical.mychart.coreactivities.services.segment.Segment

class LoginMainPresenter @Inject constructor(private val loginInteractor: LoginMainContracts.Interactor,
                                             private val loginRouter: LoginMainContracts.Router,
                                             private val loginMessageService: ServicesContracts.LoginMessage) : LoginMainContracts.Presenter, LoginMessageCompletionHandler{

    /**
     * Every navigation path reads the activity through this field, so after onActivityDestroyed a
     * click is still tracked but opens nothing.
     */
    private var view: LoginMainContracts.View? = null

    override fun onActivityCreated(view: LoginMainContracts.View) {
        this.view = view
        // Registering before the check means a handler is already in place when the service
        // reports back through loginMessageReady or loginMessageFailed.
        loginMessageService.register(this)
        loginMessageService.checkForLoginMessage()
        // The coroutine runs on a new scope that nothing here cancels, so onActivityDestroyed does
        // not stop it.
        CoroutineScope(Dispatchers.Main).launch {
            loginInteractor.updateContactCard()
        }
    }

    override fun onActivityDestroyed() {
        view = null
        // Pairs with the register call in onActivityCreated.
        loginMessageService.unregister()
    }

    override fun onActivityResumed() {
    }



    override fun createAccountButtonClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.CREATE_ACCOUNT_CLICK_GUEST_ADVERTISEMENT.tag, null)
            view?.activity?.let {
                // This fixed tag becomes the iid query parameter of the create-account URL that
                // the router builds.
                loginRouter.presentCreateAccountPage(it, "ocp_acme_care_app_launch_guest_tab")
            }

    }

    override fun policiesAndDesclaimerClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.POLICIES_CLICK.tag, null)
        view?.activity?.let {
            loginRouter.presentPrivacyPolicyPage(it)
        }
    }

    override fun myChartLoginTabSelected() {
        loginInteractor.trackActionFor(Segment.ActionTag.MY_CHART_LOGIN_TAB_CLICK.tag, null)
    }

    override fun guestTabSelected() {
        loginInteractor.trackActionFor(Segment.ActionTag.MY_CHART_GUEST_TAB_CLICK.tag, null)
    }

    override fun loginMessageClosed(loginMessageInfo: LoginMessageInfo) {
        // The campaign is stored as closed with the service before the close is tracked, with the
        // campaign id as the REMOTE_CONFIG_CAMPAIGN context value.
        loginMessageService.updateClosedCampaignList(loginMessageInfo.campaignId)
        val map = mutableMapOf(Segment.SegmentContext.REMOTE_CONFIG_CAMPAIGN.tag to loginMessageInfo.campaignId)
        loginInteractor.trackActionFor(Segment.ActionTag.LOGIN_BANNER_CLOSE_CLICK.tag, map)
    }

    override fun loginMessageClicked(loginMessageInfo: LoginMessageInfo) {
        // If the hyperlink is null or empty, nothing opens and no CTA click is tracked.
        loginMessageInfo.hyperlink?.let { link ->
            if (link.isEmpty()) return

            // Any link beginning with "tel", such as "tel:123", goes to the dialer, and all other
            // links go through openHyperLink.
            if (link.startsWith("tel")) {
                openDialer(link)
            } else {
                openHyperLink(loginMessageInfo)
            }
            // Tracked after routing, even when a null view meant nothing actually opened.
            trackBannerCtaClick(loginMessageInfo.campaignId)
        }

    }

    private fun trackBannerCtaClick(campaignId: String) {
        val segmentContextMap = mutableMapOf(Segment.SegmentContext.REMOTE_CONFIG_CAMPAIGN.tag to campaignId)
        loginInteractor.trackActionFor(Segment.ActionTag.LOGIN_BANNER_CTA_CLICK.tag, segmentContextMap)
    }

    private fun openHyperLink(loginMessageInfo: LoginMessageInfo) {

        // openInWebView is a nullable Boolean, so only an explicit true opens the in-app web view
        // (without a version number); null or false opens the external browser.
        if (loginMessageInfo.openInWebView == true) {
            view?.activity?.let { activityContext ->
                loginMessageInfo.hyperlink?.let { link ->
                    loginRouter.presentCustomWebView(link, activityContext, false)
                }
            }
        } else {
            view?.activity?.let { activityContext ->
                loginMessageInfo.hyperlink?.let { link ->
                    loginRouter.openBrowser(link, activityContext)
                }
            }
        }
    }

    private fun openDialer(phoneUrl: String) {
        view?.activity?.let { activityContext ->
            loginRouter.presentDialerWithUrl(phoneUrl, activityContext)
        }
    }

    override fun contactUsClicked() {
        loginInteractor.trackActionFor(Segment.ActionTag.HELP_DESK_CLICK.tag, null)
        view?.activity?.let {
            loginRouter.presentContactUsPage(it)
        }
    }

    /**
     * The list is passed on unchanged, and it is dropped if no view is bound.
     */
    override fun loginMessageReady(loginMessageInfoList: ArrayList<LoginMessageInfo>) {
        view?.setLoginMessage(loginMessageInfoList)
    }

    /**
     * On failure the view simply gets no banner.
     */
    override fun loginMessageFailed() {
    }

}
