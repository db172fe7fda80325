/*
 * Adapts an Android view click into the view-compatible-devices callback of a
 * NoRecentDeviceContracts.ClickListener and never inspects the clicked view.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.listener

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceContracts

class ViewCompatibleDeviceButtonClickListener(private val listener: NoRecentDeviceContracts.ClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onViewCompatibleDevicesButtonClick()
    }
}
