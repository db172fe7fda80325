/*
 * Forwards a click on any view it is set on to the wrapped listener's onTrackMyHealthClick.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.view.View

class TrackMyHealthInfoClickListener(private val listener: BelnovelDashboardContracts.ClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onTrackMyHealthClick()
    }
}
