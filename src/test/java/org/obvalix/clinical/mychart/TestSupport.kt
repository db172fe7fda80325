package org.obvalix.clinical.mychart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Set-up shared by several tests. */

/** Creates, starts and resumes an activity as Android does: one that finishes in onCreate is not started. */
fun <T : Activity> openActivity(cls: Class<T>, intent: Intent): T {
    val controller = Robolectric.buildActivity(cls, intent).create()
    if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible().topActivityResumed(true)
    return controller.get()
}

/**
 * Runs the main looper, moving app time on by [step] each round, until [result] is there or [seconds]
 * of real time have passed (background threads finish meanwhile); null then.
 */
fun <T : Any> waitFor(seconds: Long = 10, step: Duration = Duration.ZERO, result: () -> T?): T? {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        result()?.let { return it }
        if (System.currentTimeMillis() >= deadline) return null
        Thread.sleep(20)
    }
}

/** A link the user taps on a page: a main-frame GET with a gesture. */
fun linkTap(url: String, mainFrame: Boolean = true): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The network WorkManager waits for: Robolectric's has no validated internet by default. */
fun giveValidatedInternet(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
