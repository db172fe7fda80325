/*
 * Tests the preload screen's presenter flow and the user-details network call. A single Steps
 * object plays interactor, view and router for BelnovelPreloadPresenter. It answers the FDI link
 * and user-details requests as told and appends a name for every call to a shared list, so each
 * run's list shows the order of the presenter's calls. The second test sends real HTTP requests
 * through BelnovelApiRepositoryImpl to a local UserDetailsServer and reports which callback fired
 * and with what code.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload

import android.app.Application
import android.content.Context
import android.os.Looper
import com.belnovel.standin.UserDetailsServer
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelEisApiCallbackImpl
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelEisApiCallbak
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network.BelnovelApiRepositoryImpl
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadPresenter
import org.obvalix.clinical.mychart.waitFor
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelnovelPreloadTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared by all runs; run clears it before each flow.
     */
    private val steps = mutableListOf<String>()

    /**
     * A proxy patient that returns null from every method; the flow only checks whether a patient
     * exists.
     */
    private val patient = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWPPatient::class.java)) { _, _, _ -> null } as IWPPatient

    /** Answers the FDI link and the user details as it is told, and notes every step. */
    private inner class Steps(val hasPatient: Boolean, val url: String?, val details: List<String>?) :
        BelnovelPreloadContracts.Interactor, BelnovelPreloadContracts.View, BelnovelPreloadContracts.Router {
        override lateinit var mainRouter: RoutingContracts.IMainRouter
        override fun initializeBelnovel() { steps.add("init") }
        override fun getPatient() = if (hasPatient) patient else null
        override fun getEisFdiUrl(callback: IWPFDILinkListener, patient: IWPPatient, fdiId: String, context: Context) {
            steps.add("fdi $fdiId")
            if (url != null) callback.didGetUrlString(url) else callback.didFailToGetUrl(WPAPIError("no link"))
        }
        override fun fetchEisUserDetails(url: String?, callback: BelnovelUserDataFetchCallback) {
            steps.add("fetch $url")
            // Only the org, user and mobile token are passed on; the marketplace token is null in
            // every successful run here.
            if (details != null) callback.onBelnovelUsrDataFetchSuccess(details[0], details[1], details[2], null)
            else callback.onBelnovelUsrDataFetchFailure()
        }
        override fun createBelnovelSession(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?) {
            steps.add("session $orgId $userId $mobileToken")
        }
        override fun trackEisApiError200InvalidResponse(errorMessage: String) {}
        override fun trackEisApiCallFailure(message: String, errorCode: String) {}
        override fun trackEisApiCallException(message: String, errorCode: String?) {}
        override fun trackActionFor(actionTagValue: String, context: Map<String, String>?) {}
        override fun trackStateFor(stateTagValue: String) {}
        override fun trackStateFor(stateTagValue: String, context: Map<String, String>?) {}
        /**
         * Records the error_name from the modal's context, which shows which failure path was
         * taken.
         */
        override fun trackModalView(viewName: String, context: Map<String, String>?) { steps.add("modal ${context?.get("error_name")}") }
        override fun showProgress() { steps.add("progress") }
        override fun dismissProgress() { steps.add("dismiss") }
        override fun showErrorAndDismissView() { steps.add("error") }
        override fun getViewContext(): Context = context
        override fun getModuleNames() = setOf("belnovel")
        override fun getIntentFor(uri: android.net.Uri, context: Context) = null
        override fun getParentIntentFor(uri: android.net.Uri, context: Context) = null
        override fun navigateToDashboard(viewContext: Context) { steps.add("dashboard") }
    }

    /**
     * The local steps shadows the property, so this.steps is needed to return the recorded list.
     */
    private fun run(hasPatient: Boolean, url: String?, details: List<String>?): List<String> {
        steps.clear()
        val steps = Steps(hasPatient, url, details)
        // Every stub answers at once, so viewCreated runs the whole flow before it returns.
        BelnovelPreloadPresenter(steps, steps).viewCreated(steps)
        return this.steps.toList()
    }

    @Test
    fun eachFailureEndsTheScreenAndOnlySuccessOpensTheDashboard() {
        // With no patient, the flow stops before any FDI request, and unlike the later failures no
        // dismiss is recorded.
        assertEquals(listOf("init", "progress", "modal patient_not_found", "error"), run(false, "u", null))
        // The presenter asks for FDI id 2101023. A failed link dismisses progress, tracks the
        // modal, and then shows the error.
        assertEquals(listOf("init", "progress", "fdi 2101023", "dismiss", "modal fdi_record_failure_to_get_url", "error"),
            run(true, null, null))
        // A failed user-details fetch dismisses progress and shows the error without any modal
        // being recorded.
        assertEquals(listOf("init", "progress", "fdi 2101023", "fetch u", "dismiss", "error"), run(true, "u", null))
        // On success, progress is dismissed first, then a session is created from the three
        // values, and then the dashboard opens.
        assertEquals(listOf("init", "progress", "fdi 2101023", "fetch u", "dismiss", "session o1 u1 t1", "dashboard"),
            run(true, "u", listOf("o1", "u1", "t1")))
    }

    /** What the user-details call ended in, as the callback was told on the main thread. */
    private fun call(url: String): String {
        var result: String? = null
        // BelnovelEisApiCallbackImpl wraps the callback; the success branch checks that it runs on
        // the main looper.
        BelnovelApiRepositoryImpl().getEisUserDetails(url, BelnovelEisApiCallbackImpl(object : BelnovelEisApiCallbak {
            override fun onEisApisuccess(responseBody: ResponseBody?) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                result = "ok " + responseBody?.string()
            }
            override fun onEisApiFailure(message: String, errorCode: String) { result = "failure $errorCode" }
            override fun onEisApiException(message: String, errorCode: String?) { result = "exception $errorCode" }
        }))
        // If waitFor yields null, no callback set a result, and that is reported as "no answer".
        return waitFor { result } ?: "no answer"
    }

    @Test
    fun userDetailsCallReportsBodyStatusOrNoAnswer() {
        // start returns the port the server listens on, and base points at FDI 2101023 on that
        // port.
        val port = UserDetailsServer.start(0)
        val base = "http://127.0.0.1:$port/mychart/fdi/2101023"
        try {
            assertTrue(JSONObject(call("$base?pid=1001&segment_sdk_device_id=d").removePrefix("ok ")).has("user_id"))
            // Without the query parameters the server answers 400, which arrives as
            // onEisApiFailure carrying that status.
            assertEquals("failure 400", call(base))
            assertEquals("failure 404", call("http://127.0.0.1:$port/elsewhere?pid=1001"))
        } finally {
            UserDetailsServer.stop()
        }
        // Once the server is stopped, the connection fails and the exception path fires with a
        // null error code.
        assertEquals("exception null", call("$base?pid=1001"))
    }
}
