/*
 * Forwards a click on a next button to the connection state view's onNextButtonClick, ignoring
 * which View was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

import android.view.View

class NextButtonClickListener(private val connectionStateView: ConnectionViewStateContracts.View): View.OnClickListener {

    override fun onClick(v: View?) {
        connectionStateView.onNextButtonClick()
    }
}
