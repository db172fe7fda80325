/*
 * Declares the two sides of the multiple-reading confirmation screen. The view reports back
 * presses and confirm taps and shows readings. The presenter acts on them and holds a nullable
 * view reference between onViewCreated and onViewDestroy.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.app.Activity
import com.belnovel.mobile.record.Record

class ConfirmMultipleReadingContracts {
    interface Presenter {
        var view : View?

        fun onViewCreated(view: View)

        fun onViewDestroy()

        fun onConfirmReading(selectedReadings: List<Record>?)

        fun onBackPressClick()
    }

    interface View {
        val activityContext: Activity?

        fun handleBackPress()

        fun onConfirmReadingClick()

        fun setReadings(records: ArrayList<Record>?)
    }
}
