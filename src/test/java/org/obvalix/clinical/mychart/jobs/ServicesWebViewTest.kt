/*
 * Drives WebViewActivity through the client objects it installs on its WebView, calling them as a
 * page would. The open helper builds the Intent with WebViewIntents for a fixed start URL, sets up
 * the activity and checks that this URL was loaded. One test feeds link taps to the WebViewClient
 * and checks the dialogs and started Intents. The other calls the WebChromeClient file chooser and
 * answers the dialogs, the permission request and the activity results that follow. Chosen files
 * reach the page through the callback passed to onShowFileChooser, and each result is recorded in
 * a list so the attempts can be checked in order.
 */
package org.obvalix.clinical.mychart.jobs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.StartRunner
import org.obvalix.clinical.mychart.linkTap
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewIntents
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The web view screen opened with its own Intent under the real Application, as the app's routers
 * build it. Native graphics, as the start test: the started app's singletons stay apart from
 * the unit tests' sandbox.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesWebViewTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the Intent the same way the app's routers do for a URL, then runs the activity
     * through setup (create, start and resume) and returns it with its WebView. Fails at once if
     * the start URL was not the last one loaded.
     */
    private fun open(): Pair<WebViewActivity, WebView> {
        val intent = WebViewIntents().getIntentForWebView(app, Uri.parse("https://mychart.obvalix.example/start"))
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The cast to WebView lets Robolectric's WebView shadow read the installed clients and the
        // last loaded URL.
        val webView = activity.customWebView as WebView
        assertEquals("https://mychart.obvalix.example/start", shadowOf(webView).lastLoadedUrl)
        return activity to webView
    }

    /** A link the user taps on the page. */
    private fun WebView.tap(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, linkTap(url))

    @Test
    fun whitelistedLinksStayExternalOnesAskFirstPhoneAndMailOpenTheirApps() {
        val (activity, webView) = open()
        val started = shadowOf(activity)
        // false means the WebView loads the link itself; this host is allowed with no dialog.
        assertFalse(webView.tap("https://www.obvalix.example/visit"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val outside = "https://elsewhere.example/page"
        // true means the app took the link over: an outside link is held behind a confirmation
        // dialog whose message names the URL.
        assertTrue(webView.tap(outside))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.webview_external_link_message, outside), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets any work posted by the click run on the main looper before the started Intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(outside, it.dataString)
        }

        // tel: and mailto: links start their Intents straight from the tap, with no button press;
        // the phone number reaches the dial Intent unchanged.
        assertTrue(webView.tap("tel:5550100"))
        assertEquals(Intent.ACTION_DIAL to "tel:5550100", started.nextStartedActivity.let { it.action to it.dataString })
        assertTrue(webView.tap("mailto:help@obvalix.example"))
        assertEquals(Intent.ACTION_SENDTO, started.nextStartedActivity.action)
    }

    /**
     * File chooser parameters for a page input that accepts images with capture enabled. Only
     * mode, accept types and capture carry values; title, filename hint and intent are null.
     */
    private fun imageParams() = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = true
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent(): Intent? = null
    }

    /** The disclosure shown before the camera permission: its texts, then the button pressed. */
    private fun answerCameraDisclosure(activity: Activity, button: Int) {
        // The disclosure is an AppCompat AlertDialog, unlike the framework dialogs read through
        // ShadowAlertDialog, so it is fetched with ShadowDialog and its views are found by ID.
        val disclosure = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The title is the plural string for quantity 1 with the app name filled in. The message
        // is the camera text and the share-policy text joined by a blank line.
        assertEquals(activity.resources.getQuantityString(R.plurals.wp_permissions_prominent_disclosures_title, 1,
            activity.getString(R.string.app_name)), disclosure.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(activity.getString(R.string.nyu_permissions_prominent_disclosures_camera) + "\n\n" +
            activity.getString(R.string.nyu_permissions_prominent_disclosures_share_policy),
            disclosure.findViewById<TextView>(android.R.id.message)!!.text.toString())
        disclosure.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photoUploadFromTheGalleryOrTheCameraAfterItsDisclosure() {
        val (activity, webView) = open()
        // Each entry is what the page's callback received: a list of URIs, or null when nothing
        // was chosen.
        val page = mutableListOf<List<Uri>?>()
        // onShowFileChooser must return true, meaning the app handles the chooser and will answer
        // through the callback.
        fun pageAsksForAPhoto() = assertTrue(shadowOf(webView).webChromeClient
            .onShowFileChooser(webView, { page += it?.toList() }, imageParams()))
        // The chooser offers two items, take a new photo at index 0 and choose a photo at index 1;
        // option clicks one of them by index.
        fun choose(option: Int) = ShadowAlertDialog.getLatestAlertDialog().let {
            assertEquals(listOf(activity.getString(R.string.webview_filechooser_takenewphoto),
                activity.getString(R.string.webview_filechooser_choosephoto)), shadowOf(it).items.map(CharSequence::toString))
            shadowOf(it).clickOnItem(option)
        }
        val shadow = shadowOf(activity)

        pageAsksForAPhoto()
        choose(1)
        // The gallery path starts GET_CONTENT for images and waits for a result; the returned URI
        // reaches the page as a one-item list.
        val gallery = shadow.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", gallery.action to gallery.type)
        val photo = Uri.parse("content://media/external/images/media/7")
        shadow.receiveResult(gallery, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(photo), page.last())

        pageAsksForAPhoto()
        choose(0)
        // Declining the disclosure ends the request: the page receives null, which makes two
        // results so far.
        answerCameraDisclosure(activity, AlertDialog.BUTTON_NEGATIVE)
        assertEquals(2, page.size)
        assertNull(page.last())

        pageAsksForAPhoto()
        choose(0)
        answerCameraDisclosure(activity, AlertDialog.BUTTON_POSITIVE)
        // Accepting leads to a runtime request for CAMERA only. The grant is set on the shadow app
        // before the result is delivered, so any later permission check by the activity passes.
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The capture Intent carries an output URI from the app's file provider. On RESULT_OK with
        // no data Intent, that output URI is what the page receives.
        @Suppress("DEPRECATION") val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("org.obvalix.clinical.mychart.fileprovider", output.authority)
        shadow.receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(listOf(output), page.last())
    }
}
