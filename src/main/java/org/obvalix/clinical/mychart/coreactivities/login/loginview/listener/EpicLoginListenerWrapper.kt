/*
 * Adapts a LoginContracts.OnLoginLister to the library's IWPOnLoginListener, forwarding each call
 * to the matching onLogin method with its arguments and returning its result unchanged, so null
 * getters pass through as null.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview.listener

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts

class EpicLoginListenerWrapper(private val loginListener:LoginContracts.OnLoginLister) : IWPOnLoginListener {

    override fun getContext(): Context? {
        return loginListener.onLoginGetContext()
    }

    /**
     * The deepLink argument is dropped; only the request code, result code and data reach
     * onLoginOnActivityResult, so anything the library sends in it is lost here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?) {
        loginListener.onLoginOnActivityResult(requestCode, resultCode, data)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        loginListener.onLoginStartActivityForResult(intent,requestCode)
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return loginListener.onLoginGetFragmentActivity()
    }

    override fun getFragment(): Fragment? {
        return loginListener.onLoginGetFragment()
    }
}
