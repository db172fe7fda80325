/*
 * Feeds raw user-details replies to onEisApisuccess and reports where each one led. A good reply
 * reaches the success callback with org, user and mobile tokens plus an optional marketplace
 * token. A bad one reaches the failure callback, with one tracked event whose error_message names
 * the problem. The expectations show the rule: org_id, user_id and mobile_token must each be
 * present, textual and non-empty, while a marketplace_token that is not text becomes null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload

import android.app.Application
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.RecordingSegment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelApp
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadInteractor
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelnovelPreloadInteractorTest {
    private val segment = RecordingSegment()
    private val interactor = BelnovelPreloadInteractor(segment, BelnovelApiRepositoryImpl(),
        RuntimeEnvironment.getApplication(), BelnovelApp(segment))
    /**
     * Reset for each reply, so a reply that reaches neither callback returns an empty string.
     */
    private var outcome = ""

    /** What the user-details reply led to: the values handed on, or the error tracked. */
    private fun reply(body: String?): String {
        outcome = ""
        // Cleared so that single() below sees only this reply's event; it fails if none or several
        // were tracked.
        segment.events.clear()
        interactor.belnovelUserDataFetchCallback = object : BelnovelUserDataFetchCallback {
            override fun onBelnovelUsrDataFetchSuccess(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?) {
                outcome = "$orgId $userId $mobileToken $marketplaceToken"
            }
            override fun onBelnovelUsrDataFetchFailure() {
                outcome = "failed: " + segment.events.single().second!!["error_message"]
            }
        }
        interactor.onEisApisuccess(body?.toResponseBody())
        return outcome
    }

    @Test
    fun onlyAReplyWithThreeNonEmptyTextValuesSignsIn() {
        assertEquals("o u t null", reply("""{"org_id":"o","user_id":"u","mobile_token":"t"}"""))
        assertEquals("o u t m", reply("""{"org_id":"o","user_id":"u","mobile_token":"t","marketplace_token":"m"}"""))
        // A numeric marketplace_token does not fail the reply; it is handed on as null.
        assertEquals("o u t null", reply("""{"org_id":"o","user_id":"u","mobile_token":"t","marketplace_token":7}"""))
        assertEquals("failed: empty_response", reply(null))
        assertEquals("failed: not json", reply("not json"))
        assertEquals("failed: {}", reply("{}"))
        // Both missing keys are named together in one message, separated by a comma.
        assertEquals("failed: Missing Fields:org_id,mobile_token", reply("""{"user_id":"u"}"""))
        assertEquals("failed: Unexpected Data Type:user_id", reply("""{"org_id":"o","user_id":5,"mobile_token":"t"}"""))
        assertEquals("failed: Empty Data:mobile_token", reply("""{"org_id":"o","user_id":"u","mobile_token":""}"""))
    }
}
