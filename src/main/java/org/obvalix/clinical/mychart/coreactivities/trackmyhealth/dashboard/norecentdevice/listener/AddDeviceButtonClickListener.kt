/*
 * Adapts an Android view click into the add-device callback of a
 * NoRecentDeviceContracts.ClickListener and ignores which view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.listener

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceContracts

class AddDeviceButtonClickListener(private val listener: NoRecentDeviceContracts.ClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onAddDeviceButtonClick()
    }
}
