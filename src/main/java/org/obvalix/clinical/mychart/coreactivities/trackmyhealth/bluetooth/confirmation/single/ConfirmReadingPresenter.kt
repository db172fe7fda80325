/*
 * Drives the confirmation screen from a Record passed in the fragment arguments under the key
 * "record". onViewCreated stores the view and the record, and start then writes a localized date
 * and a styled reading into the view. Confirming submits the record through the interactor, may
 * route to the dashboard on the user's first reading, and closes the activity with RESULT_OK. A
 * back press closes it without setting a result. Each outcome, and the screen itself, is reported
 * to the interactor by a fixed key.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.belnovel.mobile.record.Record
import java.text.SimpleDateFormat
import java.util.Locale
import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.RecordFormatter

class ConfirmReadingPresenter(
    private val interactor: BluetoothContracts.Interactor,
    private val router: BluetoothContracts.Router
) : ConfirmReadingContracts.Presenter {

    override var view: ConfirmReadingContracts.View? = null
    internal var record: Record? = null

    override fun onViewCreated(view: ConfirmReadingContracts.View, arguments: Bundle?) {
        this.view = view
        // From API 33 the typed getSerializable overload is used; older versions use the
        // deprecated untyped call and cast.
        @Suppress("DEPRECATION")
        record = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("record", Record::class.java)
        } else {
            arguments?.getSerializable("record") as Record
        }
        interactor.trackStateFor("sample_health_app:belnovel_bpm:confirm_reading")
    }

    override fun onViewDestroy() {
        this.view = null
    }

    override fun start() {
        // Does nothing when no record was loaded; the date uses the default locale, giving a short
        // weekday, short month, day and 12-hour time with AM/PM.
        record?.let { record ->
            val simpleDateFormat = SimpleDateFormat("EEE, MMM d, h:mm a", Locale.getDefault())
            val formattedDate = simpleDateFormat.format(record.timestamp!!)
            view?.setDate(formattedDate)
            var styledRecord: SpannableStringBuilder? = null
            /**
             * With no activity, styledRecord stays null and showRecord still runs, passing null to
             * the reading view.
             */
            view?.activityContext?.let { activityContext ->
                val recordTextColor = ContextCompat.getColor(activityContext, R.color.black_87)
                styledRecord = RecordFormatter(
                    view?.activityContext,
                    Color.BLACK,
                    recordTextColor
                )
                    .formatResult(this.record)

            }
            view?.showRecord(styledRecord)
        }
    }

    /**
     * Submission and the first-reading check run before finish, while the activity context passed
     * to the interactor and router is still open.
     */
    override fun onConfirmReading() {
        interactor.trackActionFor("sample_health_app:belnovel_bpm:confirm_reading:confirm", null)
        interactor.submitRecord(record, view?.activityContext)
        checkForFirstReadingSubmissionAndShowPassiveBlePopUp()
        view?.activityContext?.setResult(Activity.RESULT_OK)
        view?.activityContext?.finish()
    }

    /**
     * Finishes without setResult, so no result is set for the caller.
     */
    override fun onBackPressClick() {
        interactor.trackActionFor("sample_health_app:belnovel_bpm:confirm_reading:cancel", null)
        view?.activityContext?.finish()
    }

    /**
     * The flag is updated before navigating, so the dashboard route is taken only on the
     * submission where the interactor still reports a first reading.
     */
    private fun checkForFirstReadingSubmissionAndShowPassiveBlePopUp() {
        if (interactor.isUserFirstReading()) {
            interactor.updateFirstReadingSubmissionFlag()
            router.navigateToBelnovelDashboard(view?.activityContext)
        }
    }

}
