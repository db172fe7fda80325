/*
 * Handles the confirmation screen's actions: it records analytics through the interactor, submits
 * the chosen readings and closes the hosting activity. The view is set in onViewCreated and
 * cleared in onViewDestroy. After that every view call is skipped by the null-safe calls, while
 * the interactor calls still run.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.app.Activity
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts

class ConfirmMultipleReadingPresenter(
    private val interactor: BluetoothContracts.Interactor,
    private val router: BluetoothContracts.Router
) : ConfirmMultipleReadingContracts.Presenter {

    override var view: ConfirmMultipleReadingContracts.View? = null

    override fun onViewCreated(view: ConfirmMultipleReadingContracts.View) {
        this.view = view
        interactor.trackStateFor("nyu_langone_health_app:belnovel_bpm:confirm_reading")
    }

    override fun onViewDestroy() {
        this.view = null
    }

    override fun onConfirmReading(selectedReadings: List<Record>?) {
        interactor.trackActionFor("nyu_langone_health_app:belnovel_bpm:confirm_reading:confirm", null)
        // Copies the selection into an ArrayList for submitRecords; a null selection stays null.
        val records = selectedReadings?.let { ArrayList(it) }
        interactor.submitRecords(records, view?.activityContext)
        // Runs while the activity is still open, ahead of setResult and finish.
        checkForFirstReadingSubmissionAndShowPassiveBlePopUp()
        view?.activityContext?.setResult(Activity.RESULT_OK)
        view?.activityContext?.finish()
    }

    override fun onBackPressClick() {
        interactor.trackActionFor("nyu_langone_health_app:belnovel_bpm:confirm_reading:cancel", null)
        view?.activityContext?.finish()
    }

    private fun checkForFirstReadingSubmissionAndShowPassiveBlePopUp() {
        // The extra navigation happens only when the interactor reports this as the user's first
        // reading.
        if (interactor.isUserFirstReading()) {
            interactor.updateFirstReadingSubmissionFlag()
            router.navigateToBelnovelDashboard(view?.activityContext)
        }
    }
}
