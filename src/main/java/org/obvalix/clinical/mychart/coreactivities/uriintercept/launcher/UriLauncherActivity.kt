package org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher

import android.content.Intent
import android.os.Bundle

import dagger.android.AndroidInjection

import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity

// The activity is reached through the inherited getActivity(), which already returns this.
class UriLauncherActivity : UriInterceptActivity() {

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
