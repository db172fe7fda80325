/*
 * Treats the IME Go action, or IME_NULL as sent for a hardware Enter key, as a login request by
 * calling onLoginButtonClicked.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class PasswordEditorActionListener(private val listener: LoginContracts.ClickListener) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if ((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_GO)) {
            listener.onLoginButtonClicked()
            // Returning true marks the action consumed; any other action id returns false so the
            // default handling runs.
            return true
        }

        return false
    }
}
