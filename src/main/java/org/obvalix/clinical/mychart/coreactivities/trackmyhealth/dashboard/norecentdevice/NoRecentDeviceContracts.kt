/*
 * Defines the no-recent-device panel's roles. The fragment acts as View and ClickListener, and the
 * presenter receives the forwarded button clicks and uses the view's activity for navigation.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice

import android.app.Activity

class NoRecentDeviceContracts {

    interface View {
        val activityContext: Activity?
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        var view: View?

        fun addDeviceButtonClicked()
        fun viewCompatibleDeviceButtonClicked()
    }

    interface ClickListener {
        fun onAddDeviceButtonClick()
        fun onViewCompatibleDevicesButtonClick()
    }
}
