/*
 * Checks the disclaimer dialog's two controls: with no listener set, accept leaves the dialog
 * showing, and the close control dismisses it.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.disclaimer

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisclaimerConfirmationDialogTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun acceptStaysOpenWithoutListenerAndCloseDismisses() {
        // The dialog's context is wrapped in the app theme, so its layout is inflated with that
        // theme's attributes.
        val dialog = DisclaimerConfirmationDialog(ContextThemeWrapper(app, R.style.AppTheme)).apply { show() }
        // performClick runs the click handling synchronously, so the dialog's state can be
        // asserted right after.
        dialog.findViewById<android.view.View>(R.id.btn_accept).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.ll_disclaimer_dialog_close).performClick()
        assertFalse(dialog.isShowing)
    }
}
