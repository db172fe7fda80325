/*
 * Routes each click to the contact card's toggle of the static download options, so showing and
 * hiding share one handler and ignore the view.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard.listeners

import android.view.View

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts

class ToggleStaticDownloadOptionsVisibilityClickListener(private val clickListeners: ContactCardContracts.ClickListeners) :
    View.OnClickListener {

    override fun onClick(widget: View) {
        clickListeners.toggleStaticDownloadOptionVisibility()
    }
}
