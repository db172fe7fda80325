/*
 * Forwards every click on the view it is attached to, whichever view that is, to the contract
 * listener's view-compatible-devices callback.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicseContracts

class ViewCompatibleDeviceButtonClickListener(private val listener: RecentDevicseContracts.ClickListener): View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onViewCompatibleDevicesButtonClick()
    }
}
