package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Unit
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.RecordingSegment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.RecordFormatter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripheral
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.signInToBelnovel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitPreferencesTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /** Keeps the spinner positions the presenter shows. */
    private class SpinnerPositions : BelnovelSettingsContracts.View {
        var positions = listOf<Int>()
        override fun getActivity(): AppCompatActivity? = null
        override fun setPassiveBleToggle(passiveBlePreference: Boolean) {}
        override fun setGlucoseSpinner(glucosePreference: Int) { positions = listOf(glucosePreference) }
        override fun setTemperatureSpinner(temperaturePreference: Int) { positions = positions + temperaturePreference }
        override fun setWeightSpinner(weightPreference: Int) { positions = positions + weightPreference }
        override fun showPermissionDialog() {}
        override fun requestPermissionsForPassiveBle(permissions: Array<String>, requestCode: Int) {}
        override fun updateBleSwitch(state: Boolean) {}
        override fun showToast(message: String) {}
    }

    private fun shownPositions(presenter: BelnovelSettingsPresenter) =
        SpinnerPositions().also { presenter.attachView(it); presenter.start() }.positions

    private fun glucoseText(): String {
        val reading = Diabetes(null).apply { setBloodGlucoseWithUnit(BigDecimal(90), Unit.Glucose.MGDL) }
        return RecordFormatter(context).formatResult(peripheral(9, "GlucoseMeter", "Acme", "G1"), reading).toString()
    }

    @Test
    fun chosenUnitsAreKeptForTheUserAndUsedForReadings() {
        val presenter = BelnovelSettingsPresenter(BelnovelSettingsInteractor(RecordingSegment()), BelnovelSettingsRouter())
        signInToBelnovel(context, "units-first")
        assertEquals(listOf(0, 0, 0), shownPositions(presenter))
        assertEquals("90 mg/dL", glucoseText())

        presenter.onGlucosePreferenceSelected(1)
        presenter.onTemperaturePreferenceSelected(1)
        presenter.onWeightPreferenceSelected(1)
        assertEquals(listOf(1, 1, 1), shownPositions(presenter))
        assertEquals("5.0 mmol/L", glucoseText())

        // Another account starts from the defaults, and the first one keeps its choices.
        signInToBelnovel(context, "units-second")
        assertEquals(listOf(0, 0, 0), shownPositions(presenter))
        signInToBelnovel(context, "units-first")
        assertEquals(listOf(1, 1, 1), shownPositions(presenter))
    }
}
