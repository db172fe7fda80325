/*
 * Forwards any click to the listener's onViewMyReadingClick, whichever view was clicked.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import android.view.View

class ViewMyReadingButtonClickListener(private val listener: RPMOnBoardingContracts.ClickListeners): View.OnClickListener {
  override fun onClick(v: View?) {
    listener.onViewMyReadingClick()
  }
}
