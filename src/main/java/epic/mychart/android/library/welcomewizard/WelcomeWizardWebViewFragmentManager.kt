/*
 * Runs a welcome-wizard web page and acts on what it reports. createIntent builds the fragment
 * with a new instance of this manager, wraps it in an activity intent, and stores a companion-wide
 * flag saying whether closing should force a logout. As the page reports state strings,
 * onWebViewStateChanged either clears that flag on a link-created message, answers a one-time
 * phonebook or branded-app query through JavaScript, or parses a JSON state into authCode,
 * centralOrgId and jumpURL and closes the page. On detach, those stored values decide between
 * opening jumpURL externally and loading phonebook entries, and then a forced logout or a
 * feature-access refresh runs.
 */
package epic.mychart.android.library.welcomewizard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.guard
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.MyChartSession
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CommunityUtil

class WelcomeWizardWebViewFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * Set on the first isCustomerPhonebookRequest state so later repeats of that state get no
     * second JavaScript reply; nothing in this class resets it.
     */
    private var phonebookRequested: Boolean = false
    /**
     * authCode, jumpURL and centralOrgId are filled from the wizard's JSON state just before the
     * page is closed and are read in onDetach; they stay empty if no JSON state arrived.
     */
    private var authCode: String = ""
    private var jumpURL: String = ""
    private var centralOrgId: String = ""

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance: createIntent sets it, the
         * link-created state clears it, and onDetach reads it to choose between a forced logout
         * and a feature-access refresh.
         */
        private var forcedLogout: Boolean = false

        /**
         * Builds one context from the provider's organization and first user (each !! throws if
         * that value is missing) and another from the current server, user and patient. Because
         * the flag is written on every call, a new wizard replaces any value left by an earlier
         * one.
         */
        @JvmStatic
        fun createIntent(context: Context, shouldForceMyccMoLoadFailure: Boolean, scopes: List<String?>?): Intent {
            val organization = ContextProvider.get().getContext()!!.organization!!
            val user = ContextProvider.get().getContext()!!.users!![0]
            val p2gContext = ContextProvider.get().getContext(organization, user)
            val activityContext = ContextProvider.get().getContext(WebServer.currentServer, MyChartSession.instance.getUser(), MyChartSession.instance.getPatient())
            val args = MyChartWebArgs(p2gContext!!, activityContext, "welcomewizard", scopes, PEOrganizationInfo())
            val welcomeWizardWebViewFragment = MyChartWebViewFragment.newInstance(
                    args,
                    WelcomeWizardWebViewFragmentManager(),
                    "",
                    MyChartWebViewFragment.ButtonStyle.CLOSE,
                    true
            )
            setForcedLogout(shouldForceMyccMoLoadFailure)

            if (shouldForceMyccMoLoadFailure) {
                //Inform homepage app
                BroadcastManager.sendLocalBroadcast(context, "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE")
            }

            return ComponentActivity.makeIntent(context, welcomeWizardWebViewFragment)!!
        }

        /**
         * The page's callback is called with true only when every object on the window path
         * exists; the script's result is passed to onBrandedAppResult.
         */
        @JvmStatic
        private fun sendBrandedAppResponse(web: MyChartWebViewFragment) {
            web.runJavascript("if (window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsBrandedAppResponse) { window.EpicPx.MobileIntegration.onIsBrandedAppResponse(true) }")
                { value -> onBrandedAppResult(value) }
        }

        @JvmStatic
        private fun sendPhonebookResponse(web: MyChartWebViewFragment) {
            web.runJavascript("if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse) { window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse(true) }")
                { value -> onPhonebookResult(value) }
        }

        @JvmStatic
        private fun onBrandedAppResult(value: String?) {}

        @JvmStatic
        private fun onPhonebookResult(value: String?) {}

        @JvmStatic
        fun setForcedLogout(forcedLogoutInput: Boolean)
        {
            forcedLogout = forcedLogoutInput
        }
    }

    /**
     * The phonebook or jumpURL handling runs before super.onDetach and uses the values stored from
     * the JSON state. If the authentication component is absent, the safe call skips the access
     * request.
     */
    override fun onDetach(web: MyChartWebViewFragment) {
        handleCustomerPhonebookRequest(web, web.getContext(), authCode, centralOrgId, jumpURL)
        super.onDetach(web)
        if (forcedLogout) {
            super.onForcedLogout(web)
        } else {
            ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)?.getFullFeatureAccessInformation(ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.appContext, null)
        }
    }


    override fun onWebViewStateChanged(web: MyChartWebViewFragment, state: String?) {
        // States are matched case-insensitively by lowercasing both sides, so "MYCCH2GLINKCREATED"
        // also matches the link-created check.
        super.onWebViewStateChanged(web, state)

        // Handle the H2G link created message
        if(state?.lowercase() == "myccH2GLinkCreated".lowercase())
        {
            //Turn off forcedLogout
                setForcedLogout(false)

            //Inform homepage app
            BroadcastManager.sendLocalBroadcast(web.requireContext(), "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_MYCC_H2G_LINK_CREATED")
            return
        }

        // If MyChart Central is enabled, we don't handle any of the following mobile-specific `WelcomeWizard` requests
        val shouldHandleMobileRequests = WebServer.currentServer?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) != true
        // The link-created check above comes before this return, so it is handled even when
        // MYCHART_CENTRAL is available. A null current server gives null, which is not true, so
        // the requests below are then handled.
        if(!shouldHandleMobileRequests)
            return

        //Respond if asked if we are the branded app or part of health by phonebook.
        if(state?.lowercase() == "isCustomerPhonebookRequest".lowercase() && !phonebookRequested)
        {
            // The flag is set before the reply is posted. If the fragment has no activity, the
            // safe call skips the reply but the flag stays set.
            phonebookRequested = true;
            if (MyChartManager.isBrandedApp()) {
                web.getActivity()?.runOnUiThread {
                    sendBrandedAppResponse(web)
                }
            } else {
                web.getActivity()?.runOnUiThread {
                    sendPhonebookResponse(web)
                }
            }
            return
        }

        try {
            // Any state that matches none of the named strings reaches this point. Gson returns
            // null for a null state, which ends the method; malformed JSON throws
            // JsonSyntaxException, which is caught and leaves the stored fields unchanged.
            val wizardState = GsonUtil.getGson().fromJson<WelcomeWizardState>(state,  WelcomeWizardState::class.java) ?: return
            authCode = wizardState.authCode
            centralOrgId = wizardState.centralOrgId
            jumpURL = wizardState.jumpURL
            // The three fields are stored before logoutAndClose so that onDetach can use them.
            web.logoutAndClose()
        } catch (e: JsonSyntaxException) {}

    }


    override fun shouldAllowNavigation(url: Uri?): Boolean
    {
        // A null url becomes the string "null" before the check.
        return CommunityUtil.isAllowedUrl(url.toString())
    }

    override fun shouldOverrideAllowedPageLoad(web: MyChartWebViewFragment, url: Uri?, openedAsExternal: Boolean): Boolean
    {

        // Only in-app loads with a URL are intercepted. For example, ".../home" closes the page,
        // ".../bye.asp" closes it, and ".../bye.asp?postlogoutmode=x" falls through to super.
        if(!openedAsExternal && url != null) {
            if (isHomePageUri(url)) {
                web.logoutAndClose()
                return true
            }

            // Special case: Allow handling bye.asp if it doesn't have a `postloginmode` or `postlogoutmode` param
            val isByePage = "bye.asp".equals(url.lastPathSegment, ignoreCase = true)

            // We'll fall through to the default logic for any bye.asp uri with `postloginmode` or `postlogoutmode` params
            if (isByePage) {
                val postLogoutMode = url.getQueryParameter("postlogoutmode")
                val postLoginMode = url.getQueryParameter("postloginmode")

                // Do we have something to do after logout? If so, don't handle it here.
                if (postLogoutMode.isNullOrEmpty() && postLoginMode.isNullOrEmpty()) {
                    web.logoutAndClose()
                    return true
                }
            }
        }
        return super.shouldOverrideAllowedPageLoad(web, url, openedAsExternal)
    }

    /**
     * The parameters shadow the fields of the same names. The conditions passed to guard are: both
     * components and the context are present, either centralOrgId is non-empty or the app is
     * branded with a non-empty jumpURL, and MYCHART_CENTRAL is not available. The method returns
     * early when guard gives a non-null result.
     */
    private fun handleCustomerPhonebookRequest(web: MyChartWebViewFragment, context:Context?, authCode: String?, centralOrgId: String?, jumpURL: String?)
    {
        val myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,  IMyChartRefComponentAPI::class.java)
        val applicationComponentApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,  IApplicationComponentAPI::class.java)

        if(guard(myChartRefComponentAPI != null, applicationComponentApi != null, context != null, !StringUtils.isNullOrEmpty(centralOrgId) || (applicationComponentApi != null && applicationComponentApi.isBrandedApp() && !StringUtils.isNullOrEmpty(jumpURL)), // If we have a central orgId, dont need jumpurl.
                        // For branded apps, we dont support phonebook lookup directly, so jumpURL is used for decision routing.
                        WebServer.currentServer?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) != true) != null)
        {
            return
        }


        // The branded check comes first, so a branded app that has both a centralOrgId and a
        // jumpURL still uses jumpURL. logoutOnResume is requested after the external launch.
        if(applicationComponentApi != null && applicationComponentApi!!.isBrandedApp())
        {
            // Use the jumpURL for branded apps.
            web.launchInExternalApp(Uri.parse(jumpURL), true);
            MyChartManager.logoutOnResume();
        }
        else if (myChartRefComponentAPI != null)
        {
            // Load the phonebook entries for unbranded apps.
            val phonebookCallback = WelcomeWizardPhonebookCallback(authCode, context, centralOrgId)
            // The callback receives the authCode, context and centralOrgId captured from the
            // wizard state.
            myChartRefComponentAPI.loadAllPhonebookEntries(context, phonebookCallback)
        }
    }

    /** Returns whether the given URI matches MyChart's home page
     * @param url The `Uri` to check
     * @return Whether the given `Uri` matches MyChart's home page
     */
    private fun isHomePageUri(url: Uri?): Boolean {
        val lastSeg = url?.lastPathSegment

        // The workflow step is parsed only for hierarchical URIs; for any other URI it stays NONE.
        // The url!! throws on null, but the only caller passes a non-null url.
        var workflowStep = MyChartWebWorkflowStep.NONE
        if (url!!.isHierarchical) {
            // Set the WorkflowStep field based on the URL
            workflowStep = MyChartWebWorkflowStep.fromUrl(url)
        }

        if (StringUtils.isNullOrWhiteSpace(lastSeg)) {
            return false
        }

        // For example, ".../home" returns true unless the step parsed from that URL is
        // COMPLETE_AND_CLOSE; a blank or missing last segment returned false above.
        if("home".equals(lastSeg, ignoreCase = true) && workflowStep !== MyChartWebWorkflowStep.COMPLETE_AND_CLOSE)
        {
            return true
        }
        else
        {
            return false
        }
    }

    override fun shouldSuppressOnboarding() : Boolean
    {
        return true
    }

    /**
     * Gson target for the wizard's JSON state. The SerializedName keys match the JSON, and the ""
     * defaults remain for any key that is absent.
     */
    private class WelcomeWizardState {
        @Suppress("unused")
        @SerializedName("authCode")
        var authCode: String = ""

        @Suppress("unused")
        @SerializedName("jumpURL")
        var jumpURL: String = ""

        @Suppress("unused")
        @SerializedName("centralOrgId")
        var centralOrgId: String = ""
    }
}
