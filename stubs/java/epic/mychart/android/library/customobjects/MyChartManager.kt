// Stands in for the portal SDK's app-wide state (epic.mychart.android.library.customobjects.MyChartManager).
package epic.mychart.android.library.customobjects

import android.app.Activity
import android.app.Application
import android.os.Bundle
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIAuthentication

object MyChartManager {
    /** This app is one organization's own (branded) app. */
    fun isBrandedApp(): Boolean = true

    /** Signs out when the app next comes back to an activity (e.g. from an app it handed a link to). */
    fun logoutOnResume() {
        val app = WPAPIApplication.getApplication()?.context as? Application ?: return
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                app.unregisterActivityLifecycleCallbacks(this)
                WPAPIAuthentication.logout(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
