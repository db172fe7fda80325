/*
 * Reports the temperature spinner's selected position to the settings click listener as a
 * zero-based index, so its meaning depends on the order of the spinner's items.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.listener

import android.view.View
import android.widget.AdapterView

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts

class TemperatureSpinnerItemSelectedListener(private val listener: BelnovelSettingsContracts.ClickListener) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener.onTemperaturePreferenceSelected(position)
    }

    /**
     * Nothing is sent when the selection clears, so the listener keeps the last position it was
     * given.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No need to implement this method
    }
}
