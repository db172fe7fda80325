/*
 * Pairs the confirmation screen's view with its presenter: the view reports clicks and back
 * presses up, and the presenter pushes the date text and styled record down.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder

class ConfirmReadingContracts {

    interface View {

        val activityContext: Activity?

        fun showRecord(record: SpannableStringBuilder?)

        fun setDate(formattedDate: String)

        fun onConfirmReadingClick()

        fun handleBackPress()
    }

    interface Presenter {

        /**
         * Nullable so the presenter can drop the screen once it is destroyed; each call through it
         * must be null-checked.
         */
        var view: View?

        fun onViewCreated(view: View, arguments: Bundle?)

        fun onViewDestroy()

        fun start()

        fun onConfirmReading()

        fun onBackPressClick()
    }

}
