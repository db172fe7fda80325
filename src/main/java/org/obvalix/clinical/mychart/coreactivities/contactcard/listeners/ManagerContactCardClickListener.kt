/*
 * Turns each click on its view into a single call to the contact card's manage callback; the
 * clicked view is not used.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard.listeners

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts

class ManagerContactCardClickListener(private val clickListeners: ContactCardContracts.ClickListeners): View.OnClickListener {
    override fun onClick(v: View?) {
        clickListeners.onManageContactCardClick()
    }
}
