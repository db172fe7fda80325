/*
 * Groups the onboarding MVP contracts. The presenter keeps the view it receives in viewCreated.
 * The view supplies its context and the manual-reading deep link, and the click listeners receive
 * the three button events.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding

import android.content.Context
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts

class RPMOnBoardingContracts {
  interface Presenter {
    var view: View
    fun viewCreated(view: View)
    fun onViewMyReadingClick()
    fun onAddManualReadingClick()
  }

  interface View {
    fun getAddManualReadingDeepLink(): String
    fun getViewContext(): Context
  }

  interface Intents{}

  interface ClickListeners{
    fun onViewMyReadingClick()
    fun addManualReadingClicked()
    fun onBackButtonClick()
  }

  interface Interactor : AppContracts.Interactor{}
}
