/*
 * Groups the contracts shared by the app core: Interactor for analytics tracking calls, and
 * BaseView for the fragment, navigation, dialog and back-press operations that BaseActivity
 * implements and BaseFragment and OnBackPressedCallback call through.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.Fragment

class AppContracts {
    interface Interactor {
        fun trackActionFor(actionTagValue: String,
                           context: Map<String, String>? = emptyMap())

        /**
         * A one-argument call such as trackStateFor("home") resolves to this overload, not the
         * next one, because Kotlin prefers the candidate that needs no default values.
         */
        fun trackStateFor(stateTagValue: String)
        fun trackStateFor(stateTagValue: String,
                           context: Map<String, String>? = emptyMap())
        fun trackModalView(viewName: String,
                           context: Map<String, String>? = emptyMap())
    }

    interface BaseView {
        fun replaceFragment(fragment: Fragment, layoutId: Int)
        fun replaceFragment(fragment: Fragment, layoutId: Int, backStackTag: String?)
        fun addFragment(fragment: Fragment, layoutId: Int)
        fun startActivityWithParentIntent(activityIntent: Intent?, parentIntent: Intent?)
        fun showDialog(title: String?, message: String): AlertDialog
        fun registerOnBackPressedCallback()
        fun handleOnBackPressedCallback()
    }
}
