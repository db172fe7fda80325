/*
 * Checks three groups of screens by opening each with an explicit Intent and asserting on views,
 * started Intents and stored state. The RPM onboarding buttons route to PortalFeatureActivity with
 * a feature name and a link. The disclaimer records acceptance before moving on to login. The
 * policies screen opens PolicyWebViewActivity on a bundled HTML asset. The onboarding test signs
 * in to the portal first and clears the current portal in finally, and the disclaimer test clears
 * the default shared preferences after each pass so that the next pass starts unaccepted.
 */
package org.obvalix.clinical.mychart.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.standin.PortalFeatureActivity
import epic.mychart.android.library.standin.PortalSignIn
import epic.mychart.android.library.standin.PortalStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.openActivity
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity
import org.obvalix.clinical.mychart.coreactivities.policies.policyview.PolicyWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity
import org.obvalix.clinical.mychart.coreactivities.services.DisclaimerTracker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * RPM onboarding, the disclaimer and the policy pages, each opened with its own Intent under the
 * real Application. Native graphics, as the start test: the started app's singletons stay apart
 * from the unit tests' sandbox.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesPagesTest {

    /**
     * A getter rather than a stored value, so each access returns the Application of the sandbox
     * that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Swaps the argument order of openActivity so that call sites name the intent first; the
     * returned activity is typed by cls.
     */
    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T = openActivity(cls, intent)

    @Test
    fun rpmOnboardingOpensTrackMyHealthOrTheManualReadingItWasOpenedFor() {
        // If the sign-in result is not SUCCESS, the test stops here, before any screen is opened.
        assertEquals(WPAPILoginResult.SUCCESS, PortalSignIn.password(app, "patient", "Portal#2024"))
        // The finally block clears the current portal even when an assertion fails, so a signed-in
        // portal does not carry over into later tests.
        try {
            // The link the portal's record-reading menu gives (the app intercepts it and opens onboarding).
            val link = "epichttp://pefltdtl?flowsheetid=12"
            // The same link is expected back, unchanged, as the link extra of the manual-reading
            // button.
            val activity = open(RPMOnBoardingActivity.getIntent(link, app), RPMOnBoardingActivity::class.java)
            assertEquals(app.getString(R.string.rpm_on_boarding_title), activity.findViewById<TextView>(R.id.nyu_header_title).text)
            // Clicks a button, pops the next started Intent (which must target
            // PortalFeatureActivity) and returns its feature and link extras as a pair, so one
            // equality check covers both.
            fun tap(id: Int): Pair<String?, String?> {
                activity.findViewById<View>(id).performClick()
                // nextStartedActivity removes the Intent from the queue, so each tap sees only the
                // Intent its own click started.
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(PortalFeatureActivity::class.java.name, started.component?.className)
                return started.getStringExtra(PortalFeatureActivity.EXTRA_FEATURE) to started.getStringExtra(PortalFeatureActivity.EXTRA_LINK)
            }
            // The view-reading button sends a fixed feature and link whatever the opening link
            // was; the manual-reading button sends pefltdtl together with the opening link
            // unchanged.
            assertEquals("trackmyhealth" to "epichttp://trackmyhealth", tap(R.id.btn_view_my_reading))
            assertEquals("pefltdtl" to link, tap(R.id.btn_start_manual_reading))
            // The back arrow only finishes the screen; no Intent is checked after it.
            activity.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(activity.isFinishing)
        } finally {
            PortalStub.setCurrent(null)
        }
    }

    /**
     * Runs the same flow twice, first cancel-then-accept and then accept-directly; both paths must
     * end at login with acceptance stored.
     */
    @Test
    fun disclaimerAcceptedDirectlyOrAfterCancelIsStoredAndLeadsToLogin() {
        for (cancelFirst in listOf(true, false)) {
            // A fresh activity on each pass, because the previous one has already finished.
            val activity = open(Intent(app, DisclaimerActivity::class.java), DisclaimerActivity::class.java)
            // On creation, the WebView loads the privacy policy URL constant.
            assertEquals(DisclaimerActivity.PRIVACY_POLICY_URL, shadowOf(activity.findViewById<WebView>(R.id.wv_policy_view)).lastLoadedUrl)
            if (cancelFirst) {
                // Checked only on the cancel pass, which runs first; the accept-directly pass
                // relies on the clear at the end of the loop instead.
                assertFalse(DisclaimerTracker(app).isDisclaimerAccepted())
                activity.findViewById<View>(R.id.btn_cancel).performClick()
                // Cancel does not close the screen; it shows a dialog, and that dialog's own
                // accept button is pressed next.
                assertFalse(activity.isFinishing)
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
            } else {
                activity.findViewById<View>(R.id.btn_accept).performClick()
            }
            // Either path starts LoginMainActivity and finishes the disclaimer screen.
            assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertTrue(activity.isFinishing)
            assertTrue(DisclaimerTracker(app).isDisclaimerAccepted())
            // Clears the preferences file named after the package plus _preferences (mode 0) with
            // a synchronous commit, so the clear is done before the next pass opens the screen.
            app.getSharedPreferences(app.packageName + "_preferences", 0).edit().clear().commit()
        }
    }

    @Test
    fun ourPoliciesOpenTheTermsAndThePrivacyPolicyPages() {
        val activity = open(Intent(app, OurPoliciesActivity::class.java), OurPoliciesActivity::class.java)
        assertEquals(app.getString(R.string.our_app_policies), activity.title)
        // Each pair maps a clickable row to its expected title string and asset file name; both
        // rows are clicked on the same screen instance.
        for ((id, page) in listOf(R.id.tv_terms_and_conditions to (R.string.terms_and_conditions to "terms_and_conditions"),
                R.id.tv_privacy_policy to (R.string.privacy_policy to "privacy_policy"))) {
            activity.findViewById<View>(id).performClick()
            // The Intent that the row started is opened as a real PolicyWebViewActivity, so its
            // title and loaded URL can be checked.
            val policy = open(shadowOf(activity).nextStartedActivity, PolicyWebViewActivity::class.java)
            assertEquals(app.getString(page.first), policy.title)
            assertEquals("file:///android_asset/${page.second}.html",
                shadowOf(policy.findViewById<WebView>(R.id.wv_policy_view)).lastLoadedUrl)
        }
    }
}
