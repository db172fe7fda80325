/*
 * Forwards every click on its view to the contact card's dismiss callback, whatever view was
 * clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard.listeners

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts

class CloseActionButtonClickListener(private val clickListeners: ContactCardContracts.ClickListeners): View.OnClickListener {
    override fun onClick(v: View?) {
        clickListeners.onDismissActionButtonClick()
    }
}
