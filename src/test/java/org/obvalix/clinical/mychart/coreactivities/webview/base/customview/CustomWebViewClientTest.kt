/*
 * Checks how CustomWebViewClient routes each navigation in a Robolectric WebView. It returns false
 * so that whitelisted http pages load in place. Other links return true and are handed to the
 * callback, started as a system intent from the activity, or reloaded with a changed URL. The
 * callback is a dynamic proxy that logs each method name and its arguments, and every test
 * compares that log against the expected order.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base.customview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.linkTap
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWebViewClientTest {

    private val calls = mutableListOf<String>()
    private val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomWebViewCallback::class.java)) { _, method, args ->
        calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
        null
    } as CustomWebViewCallback
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)

    /**
     * The whitelist defaults to two domains; passing null tests the client with no whitelist.
     */
    private fun load(url: String, whitelist: Array<String>? = arrayOf("obvalix.example", "sampleclinic.example")): Boolean {
        return CustomWebViewClient(callback, whitelist).shouldOverrideUrlLoading(webView, linkTap(url))
    }

    @Test
    fun whitelistedHostsLoadInPlaceAndOthersAskToOpenOutside() {
        assertFalse(load("https://obvalix.example/a"))
        // Subdomains of a whitelisted host also load in place.
        assertFalse(load("https://mychart.obvalix.example/b"))
        assertTrue(calls.isEmpty())

        // badobvalix.example only ends with the text of a whitelisted host and is not a subdomain
        // of it, so it goes outside.
        assertTrue(load("https://badobvalix.example/c"))
        // Without a whitelist, even a host that is otherwise allowed is sent outside.
        assertTrue(load("https://mychart.obvalix.example/d", whitelist = null))
        assertTrue(load("https://calendar.google.com/e"))
        assertEquals(listOf(
            "requestExternalPage(https://badobvalix.example/c)",
            "requestExternalPage(https://mychart.obvalix.example/d)",
            "requestToOpenGoogleCalendar(https://calendar.google.com/e)"), calls)
    }

    @Test
    fun mailSmsAndPhoneOpenTheSystemAppsAndAppLinksGoToTheCallback() {
        val started = shadowOf(activity)
        // mailto and sms links become ACTION_SENDTO intents, and tel links become ACTION_DIAL with
        // the number kept as data.
        assertTrue(load("mailto:help@obvalix.example"))
        assertEquals(Intent.ACTION_SENDTO, started.nextStartedActivity.action)
        assertTrue(load("sms:5550100"))
        assertEquals(Intent.ACTION_SENDTO, started.nextStartedActivity.action)
        assertTrue(load("tel:5550100"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:5550100", it.dataString)
        }

        assertTrue(load("sampleclinic://app/mychart/billing"))
        assertTrue(load("epichttp://messages"))
        assertEquals(listOf("presentDeepLinkUri(sampleclinic://app/mychart/billing)", "presentEpicDeepLinkUri(epichttp://messages)"), calls)
        // App deep links go only to the callback, so no further activity has been started.
        assertNull(started.nextStartedActivity)

        // a device with no dialer: the tap is still taken, and nothing starts
        shadowOf(activity.application).checkActivities(true)
        // checkActivities(true) makes Robolectric refuse to start intents that no installed
        // activity handles, which simulates a device without a dialer.
        assertTrue(load("tel:5550100"))
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun onlyAnErrorOfThePageItselfFailsIt() {
        val client = CustomWebViewClient(callback, null)
        val notFound = WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null)
        // A 404 on a subresource outside the main frame is ignored; only a main-frame error calls
        // onPageFailed and then onHttpError.
        client.onReceivedHttpError(webView, linkTap("https://obvalix.example/favicon.ico", mainFrame = false), notFound)
        assertTrue(calls.isEmpty())
        client.onReceivedHttpError(webView, linkTap("https://obvalix.example/a"), notFound)
        assertEquals(listOf("onPageFailed", "onHttpError(https://obvalix.example/a,404)"), calls)
    }

    @Test
    fun completionRedirectsAndPdfsOnWhitelistedHosts() {
        assertTrue(load("https://mychart.obvalix.example/UrgentCare/?mode=apptmake&workflowcomplete=1"))
        // Without workflowcomplete=1, the scheduling URL loads normally and no success is
        // reported.
        assertFalse(load("https://mychart.obvalix.example/UrgentCare/?mode=apptmake"))
        assertTrue(load("https://mychart.obvalix.example/recoverlogin.asp?moworkflow=complete"))
        assertTrue(load("https://mychart.obvalix.example/any?moworkflow=passwordresetcomplete"))
        // The PDF check ignores letter case and the query string.
        assertTrue(load("https://mychart.obvalix.example/letters/doc.PDF?x=1"))
        assertEquals(listOf("onScheduleSuccess", "onForgotUsernameSuccess", "onForgotPasswordSuccess",
            "requestExternalPdfViewer(https://mychart.obvalix.example/letters/doc.PDF?x=1)"), calls)
    }

    @Test
    fun recoveryPageIsReloadedWithTheAppSource() {
        val shadow = shadowOf(webView)
        assertTrue(load("https://activation.sampleclinic.example/recover?step=1"))
        // Recovery pages are taken over and reloaded with source=app appended, joined with &
        // because a query is already present.
        assertEquals("https://activation.sampleclinic.example/recover?step=1&source=app", shadow.lastLoadedUrl)
        // A URL that already carries source=app is reloaded unchanged, but any other source value
        // still gets source=app added.
        assertTrue(load("https://activation.sampleclinic.example/recover?source=app"))
        assertEquals("https://activation.sampleclinic.example/recover?source=app", shadow.lastLoadedUrl)
        assertTrue(load("https://activation.sampleclinic.example/recover?source=web"))
        assertEquals("https://activation.sampleclinic.example/recover?source=web&source=app", shadow.lastLoadedUrl)
    }
}
