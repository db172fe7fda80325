/*
 * Forwards every click on the view it is attached to, whichever view that is, to the contract
 * listener's add-device callback.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.listener

import android.view.View
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicseContracts

class AddDeviceButtonClickListener(private val listener: RecentDevicseContracts.ClickListener):View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onAddDeviceButtonClick()
    }
}
