/*
 * Checks how the main router delegates a uri. It picks the child router whose module names include
 * the uri's first path segment, whatever the case. A uri with an unknown or absent segment is
 * answered with the springboard uri through the mychart router, while parent intents get no such
 * fallback and come back null. The fake child routers write into each intent's action which router
 * answered and for which uri.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore.routing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.utils.Uris
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainRouterTest {

    /** Answers with an intent whose action records the router and the uri it was asked for. */
    private class FakeRouter(private vararg val names: String) : RoutingContracts.IChildRouter {
        /**
         * The set the main router matches the first path segment against; the router named "Login"
         * owns two names.
         */
        override fun getModuleNames() = names.toSet()
        /**
         * The router under test must assign itself here; as a lateinit, reading it unassigned
         * throws.
         */
        override lateinit var mainRouter: RoutingContracts.IMainRouter
        override fun getIntentFor(uri: Uri, context: Context) = Intent("${names[0]}|$uri")
        override fun getParentIntentFor(uri: Uri, context: Context) = Intent("parent:${names[0]}")
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val myChart = FakeRouter("mychart")
    private val login = FakeRouter("Login", "GuestFlow")
    /**
     * JUnit makes a new test instance per test, so each test gets fresh fakes and a fresh router.
     */
    private val router = MainRouter(listOf(myChart, login))

    @Test
    fun routesByFirstPathSegmentWhateverTheCase() {
        // "LOGIN" matches "Login" and "guestflow" matches "GuestFlow"; the uri reaches the child
        // unchanged, case included.
        assertEquals("Login|app://app/LOGIN/x", router.getIntentFor(Uri.parse("app://app/LOGIN/x"), context)?.action)
        assertEquals("Login|app://app/guestflow", router.getIntentFor(Uri.parse("app://app/guestflow"), context)?.action)
        assertEquals("parent:Login", router.getParentIntentFor(Uri.parse("app://app/login"), context)?.action)
        assertSame(router, login.mainRouter)
    }

    @Test
    fun unknownModuleOrEmptyPathFallsBackToSpringboardButHasNoParent() {
        val springboard = "mychart|${Uris.SPRINGBOARD}"
        assertEquals(springboard, router.getIntentFor(Uri.parse("app://app/billing/1"), context)?.action)
        assertEquals(springboard, router.getIntentFor(Uri.parse("app://app"), context)?.action)
        // Parents have no fallback: an unmatched or empty path gives null.
        assertNull(router.getParentIntentFor(Uri.parse("app://app/billing/1"), context))
        assertNull(router.getParentIntentFor(Uri.parse("app://app"), context))
    }
}
