/*
 * Checks which login banners the service passes to its handler. A fake remote config reports fetch
 * success or failure at once and returns a JSON array of banners, and a fake user helper says
 * whether the user has history. Each check registers a handler, then asks the service to check.
 * The handler records the campaign ids it receives or counts failures.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.login

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.RemoteConfigServiceCallback
import org.obvalix.clinical.mychart.coreactivities.services.remoteconfig.modals.FdiData
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginMessageServiceTest {

    /**
     * The callback fires synchronously inside fetchAndActivateData, which lets the tests assert
     * right after checkForLoginMessage without idling a looper.
     */
    private class FakeRemoteConfig(val fetchSucceeds: Boolean, val messages: String) : ServicesContracts.RemoteConfig {
        override fun fetchAndActivateData(remoteConfigServiceCallback: RemoteConfigServiceCallback?) {
            remoteConfigServiceCallback?.onRemoteConfigFetchComplete(fetchSucceeds)
        }
        override fun getLoginMessage() = messages
        override fun getPreLoginAdvertisement() = ""
        override fun getFdiMap(): Array<FdiData>? = null
        override fun getWhiteListedDomains(): Array<String>? = null
        override fun getContactCardData() = ""
    }

    /**
     * Only hasUserHistory matters to these tests; the other members return empty values or do
     * nothing.
     */
    private class FakeUserHelper(val history: Boolean) : ServicesContracts.UserHelper {
        override fun setUsername(username: String, context: Context) {}
        override fun getUsername(context: Context) = ""
        override fun updateUserStatus() {}
        override fun hasUserHistory() = history
    }

    /**
     * shown stays null until loginMessageReady runs, so null means no list was delivered; failed
     * counts loginMessageFailed calls.
     */
    private class Handler : LoginMessageCompletionHandler {
        var shown: List<String>? = null
        var failed = 0
        override fun loginMessageReady(loginMessageInfoList: ArrayList<LoginMessageInfo>) {
            shown = loginMessageInfoList.map { it.campaignId }
        }
        override fun loginMessageFailed() { failed++ }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds one campaign's JSON. minApp becomes a quoted minVersion or JSON null, and isActive
     * and displayMode come from the arguments. For example, banner("x") is active, has display
     * mode 1 and has no minimum app version.
     */
    private fun banner(id: String, mode: Int = 1, active: Boolean = true, minApp: String? = null) =
        """{"body":"b","campaignId":"$id","displayMode":$mode,"hyperlink":"https://x.example","rules":{"android":
        {"appVersion":{"minVersion":${minApp?.let { "\"$it\"" }},"maxVersion":null},"isActive":$active,"osVersion":null},
        "iOS":{"isActive":true}},"title":"t","type":"info"}"""

    /**
     * The cache helper is passed as the same object the test marks closed campaigns on, so those
     * marks reach the service.
     */
    private fun check(remoteConfig: FakeRemoteConfig, history: Boolean): Handler {
        val handler = Handler()
        val service = LoginMessageService(LoginMessageCampaignCacheHelper, remoteConfig, FakeUserHelper(history), context)
        service.register(handler)
        service.checkForLoginMessage()
        return handler
    }

    @Test
    fun onlyActiveUnclosedCompatibleBannersForThisUserAreShown() {
        // The "closed" banner is otherwise valid, so only this mark can keep it out.
        LoginMessageCampaignCacheHelper.addClosedCampaign("closed", context)
        val json = listOf(
            banner("all"), banner("closed"), banner("inactive", active = false),
            banner("newUsersOnly", mode = 2), banner("returningUsers", mode = 3),
            banner("unknownMode", mode = 7), banner("needsNewerApp", minApp = "2.17")
        ).joinToString(",", "[", "]")

        // history = true stands for a returning user.
        val handler = check(FakeRemoteConfig(true, json), history = true)

        // Of seven banners only two pass. Dropped are the closed one, the inactive one, those with
        // display mode 2 or 7, and the one requiring app version 2.17.
        assertEquals(listOf("all", "returningUsers"), handler.shown)
    }

    @Test
    fun failedFetchReportsFailureAndShowsNothing() {
        // A failed fetch gives one failure call and no list, even though the config holds a valid
        // banner.
        val handler = check(FakeRemoteConfig(false, "[${banner("all")}]"), history = false)

        assertEquals(1, handler.failed)
        assertNull(handler.shown)
    }
}
