/*
 * Checks which dialog the presenter shows for each result of a contact card download. The view,
 * interactor and router are dynamic proxies that answer by method name alone. Every view call
 * except getViewContext is appended to one shared list, whose order the test asserts after idling
 * the main looper.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard

import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardManager.UpdateResult
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactCardPresenterTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    /**
     * getViewContext answers with the application, so the presenter gets a real Context; any other
     * call is logged by name and returns null.
     */
    private val view = fake<ContactCardContracts.View> { if (it == "getViewContext") app else { calls += it; null } }

    /**
     * Builds a java.lang.reflect.Proxy for interface T that passes only the method name to answer
     * and ignores the arguments; a null answer for a method with a primitive return type would
     * throw.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** The interactor answers the manager's write result; the router is never reached. */
    private fun presenter(result: UpdateResult = UpdateResult.Updated) = ContactCardPresenter(
        fake<ContactCardContracts.Interactor> { if (it == "downloadContactCard") result else null },
        fake<ContactCardContracts.Router> { null }).also { it.viewCreated(view) }

    @Test
    fun writeResultPicksTheDialog() {
        presenter(UpdateResult.Updated).enableContactCardDownload()
        presenter(UpdateResult.AlreadyUpToDate).enableContactCardDownload()
        presenter(UpdateResult.PermissionDenied).enableContactCardDownload()
        // Idling the main looper runs the work the presenters posted, so all three results are
        // logged before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // Updated and AlreadyUpToDate each enable the feature view and show the success dialog,
        // while PermissionDenied shows only the failure dialog; the expected list follows the
        // order of the three calls.
        assertEquals(listOf("setContactCardFeatureEnabledView", "showContactCardDownloadSuccessDialog",
            "setContactCardFeatureEnabledView", "showContactCardDownloadSuccessDialog",
            "showContactCardDownloadFailureDialog"), calls)
    }
}
