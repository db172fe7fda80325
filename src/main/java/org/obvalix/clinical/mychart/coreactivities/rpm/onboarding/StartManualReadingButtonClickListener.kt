/*
 * Forwards any click to the listener's addManualReadingClicked, which the activity hands to the
 * presenter.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import android.view.View

class StartManualReadingButtonClickListener(private val listener: RPMOnBoardingContracts.ClickListeners): View.OnClickListener {
  override fun onClick(v: View?) {
    listener.addManualReadingClicked()
  }
}
