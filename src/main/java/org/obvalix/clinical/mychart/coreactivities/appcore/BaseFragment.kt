/*
 * Base fragment whose helpers forward dialogs and short toasts to the hosting activity. If the
 * fragment is detached (activity is null), or for dialogs if the host is not a BaseView, the call
 * silently does nothing.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import android.app.Activity
import androidx.fragment.app.Fragment
import org.obvalix.clinical.mychart.coreactivities.extensions.showShortToast

open class BaseFragment: Fragment() {

    /**
     * Defers showing the dialog to the hosting activity when it
     * implements [AppContracts.BaseView].
     */
    fun showDialog(loginErrorTitle: String, loginErrorMessage: String) {
        activity?.let {
            if (it is AppContracts.BaseView)
                it.showDialog(loginErrorTitle, loginErrorMessage)
        }
    }

    fun showShortToast(message: String) {
        activity?.let {
            if (it is Activity)
                it.showShortToast(message)
        }
    }
}
