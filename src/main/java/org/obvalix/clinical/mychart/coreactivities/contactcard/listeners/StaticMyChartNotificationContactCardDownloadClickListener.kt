/*
 * Forwards each click to the contact card's callback for downloading the static notification
 * contact card.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard.listeners

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts

class StaticMyChartNotificationContactCardDownloadClickListener(private val clickListeners: ContactCardContracts.ClickListeners) : View.OnClickListener {

    /**
     * The parameter is non-null in Kotlin, so a direct call with null fails before the callback
     * runs.
     */
    override fun onClick(widget: View) {
        clickListeners.onStaticMyChartNotificationContactCardDownloadClick()
    }
}
