/*
 * A ClickableSpan that forwards taps on its text to the listener's onHelpDeskClick.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import android.text.style.ClickableSpan
import android.view.View

class HelpDeskClickListener(private val listener: CompatibleDevicesContracts.ClickListener): ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onHelpDeskClick()
    }
}
