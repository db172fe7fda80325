/*
 * Turns a compound button's checked state into calls on the settings click listener: checking
 * enables BLE and unchecking disables it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener

import android.widget.CompoundButton

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts

class BleCheckChangeListener(private val listener: BelnovelSettingsContracts.ClickListener) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // This also runs when the checked state is changed in code, not only by a user tap.
        if (isChecked) {
            listener.enableBleChecked()
        } else {
            listener.disableBleChecked()
        }
    }
}
