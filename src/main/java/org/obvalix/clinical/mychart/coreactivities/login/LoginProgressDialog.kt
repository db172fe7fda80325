/*
 * Shows a progress screen that cannot be cancelled, using the ThemeOverlay style, the
 * layout_progress layout and a background colour from resources; getInstance only constructs it.
 */
package org.obvalix.clinical.mychart.coreactivities.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import org.obvalix.clinical.mychart.R

class LoginProgressDialog(context: Context) : Dialog(context, android.R.style.ThemeOverlay) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_progress)
        window?.setBackgroundDrawableResource(R.color.login_progress_background_color)
        // Back presses and outside touches do not dismiss it, so callers must dismiss it
        // themselves.
        setCancelable(false)
    }

    companion object {
        fun getInstance(context: Context) = LoginProgressDialog(context)
    }

}
