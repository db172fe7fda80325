/*
 * Contract for a view that hands out its backing activity.
 */
package org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher

import android.app.Activity

class UriLauncherContracts {

    interface View {
        val activity: Activity
    }
}
