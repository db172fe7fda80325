/*
 * Forwards any click on its view to the listener's onBackButtonClick, whichever view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import android.view.View

class BackButtonClickListener(private val listener: RPMOnBoardingContracts.ClickListeners): View.OnClickListener {
  override fun onClick(v: View?) {
    listener.onBackButtonClick()
  }
}
