package org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import dagger.android.AndroidInjection

import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity

class UriLauncherActivity : UriInterceptActivity(), UriLauncherContracts.View {
    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android requires injection before super.onCreate, so injected members are set
        // before fragments are restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent() calls see the newest URI, not the one
        // the activity was launched with.
        setIntent(intent)
    }
}
