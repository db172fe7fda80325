/*
 * Renders one health record as a RecyclerView row with an icon, a time and up to two value/unit
 * pairs. The init block looks up the six row views once, and setRecord refills them on every bind.
 * ReadingType classifies the record, and that type picks the icon, the text color and how the
 * values are formatted. Each formatting branch fills parallel value and unit lists, and the number
 * of entries decides how many value/unit views are shown. Glucose, weight and temperature use the
 * units from the UserData singleton; if it is null, the !! throws inside the try and the row shows
 * no values.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine
import com.belnovel.mobile.record.Unit
import com.belnovel.mobile.record.Weight

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.ReadingType
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util.RecordUtil

open class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val icon: ImageView
    private val value1: TextView
    private val unit1: TextView
    private val value2: TextView
    private val unit2: TextView
    protected val time: TextView
    /**
     * Kept as a field so the click lambda reads the type of the record most recently bound to this
     * holder.
     */
    private var readingType: ReadingType? = null
    /**
     * Binds one record to the row. If ReadingType cannot interpret the record, the row is cleared
     * and its click listener removed before returning.
     */
    fun setRecord(record: Record, wListener: WeakReference<OnClickListener?>) {
        readingType = ReadingType.interpretFromRecord(record)
        //If unable to be rendered in style, then we cannot process it.
        if (readingType == null) {
            icon.setImageDrawable(null)
            time.setText("")
            value1.setVisibility(View.GONE)
            unit1.setVisibility(View.GONE)
            value2.setVisibility(View.GONE)
            unit2.setVisibility(View.GONE)
            itemView.setOnClickListener(null)
            return
        }
        // readingType is a mutable property, so Kotlin cannot smart-cast it after the null check;
        // these !! rely on the early return above.
        icon.setImageResource(readingType!!.iconResourceID)
        time.setText(RecordUtil.formatPrettyDateTime(record.getTimestamp()))
        value1.setTextColor(ContextCompat.getColor(itemView.getContext(), readingType!!.colorResourceID))
        value2.setTextColor(ContextCompat.getColor(itemView.getContext(), readingType!!.colorResourceID))

        //Add the values and units from this list to the display.
        val values = java.util.ArrayList<String?>()
        val units = java.util.ArrayList<String?>()
        // Integer formatting uses DecimalFormat's default HALF_EVEN rounding and locale grouping,
        // so 72.5 becomes "72" and 12345 steps becomes "12,345" in a US locale.
        val formatter = DecimalFormat.getIntegerInstance()
        try {
            when (readingType) {
                ReadingType.BLOOD_PRESSURE -> {
                    val biometrics = record as Biometrics

                    //Compile systolic and diastolic.
                    values.add(formatter.format(biometrics.getSystolic()) + "/" + formatter.format(biometrics.getDiastolic()))
                    units.add("mmHg")
                    values.add(formatter.format(biometrics.getRestingHeartrate()))
                    units.add("BPM")
                }
                ReadingType.BLOOD_GLUCOSE -> {
                    val unit = UserData.getInstance()!!.preferredGlucoseUnit

                    //mmol/L is shown with one decimal place, other units as whole numbers.
                    val glucoseFormatter: NumberFormat
                    // With fraction digits fixed at one, 5.0 mmol/L shows as "5.0"; in other units
                    // the integer formatter turns 99.6 into "100".
                    if (unit == Unit.Glucose.MMOLL) {
                        glucoseFormatter = DecimalFormat.getInstance()
                        glucoseFormatter.setMinimumFractionDigits(1)
                        glucoseFormatter.setMaximumFractionDigits(1)
                    } else {
                        glucoseFormatter = DecimalFormat.getIntegerInstance()
                    }
                    values.add(glucoseFormatter.format((record as Diabetes).getBloodGlucoseWithUnit(unit)))
                    units.add(unit.toString())
                }
                ReadingType.WEIGHT -> {
                    val weightUnit = UserData.getInstance()!!.preferredWeightUnit
                    val weight = record as Weight

                    //One decimal place.
                    val weightFormatter = DecimalFormat.getInstance()
                    weightFormatter.setMaximumFractionDigits(1)
                    weightFormatter.setMinimumFractionDigits(1)
                    // The minimum of one fraction digit keeps whole values uniform: 70 shows as
                    // "70.0".
                    values.add(weightFormatter.format(weight.getWeightWithUnit(weightUnit)))
                    units.add(weightUnit.toString())
                }
                ReadingType.PULSE_OXIMETRY -> {
                    val biometrics = record as Biometrics

                    //Rounded to nearest whole number.
                    values.add(formatter.format(biometrics.getSpo2()))
                    units.add("SpO2 %")
                    values.add(formatter.format(biometrics.getRestingHeartrate()))
                    units.add("BPM")
                }
                ReadingType.HEART_RATE -> {
                    val biometrics = record as Biometrics

                    //Rounded to nearest whole number.
                    values.add(formatter.format(biometrics.getRestingHeartrate()))
                    units.add("BPM")
                }
                ReadingType.TEMPERATURE -> {
                    val preferredUnit = UserData.getInstance()!!.preferredTemperatureUnit
                    val temperature = record as Biometrics

                    //One decimal place.
                    val oneFormatter = DecimalFormat.getInstance()
                    oneFormatter.setMaximumFractionDigits(1)
                    oneFormatter.setMinimumFractionDigits(1)
                    values.add(oneFormatter.format(temperature.getTemperatureWithUnit(preferredUnit)))
                    units.add(preferredUnit.toString())
                }
                ReadingType.ROUTINE -> {
                    // Routine rows show their last-updated time, overwriting the timestamp set
                    // above, but only when one exists.
                    if (record.getLastUpdated() != null) {
                        time.setText(RecordUtil.formatPrettyDateTime(record.getLastUpdated()))
                    }
                    val routine = record as Routine
                    values.add(formatter.format(routine.getSteps()))
                    units.add("steps")
                }
                // Needed because the subject is nullable; the early return means this branch is
                // never taken.
                null -> {}
            }
        } catch (e: Exception) {
            Log.e("Belnovel", "Unable to format record!")
        }
        // No branch adds more than two pairs, so sizes above two are not handled.
        when (values.size) {
            0 -> {
                value1.setVisibility(View.GONE)
                unit1.setVisibility(View.GONE)
                value2.setVisibility(View.GONE)
                unit2.setVisibility(View.GONE)
            }
            1 -> {
                value1.setVisibility(View.VISIBLE)
                value1.setText(values.get(0))
                unit1.setVisibility(View.VISIBLE)
                unit1.setText(units.get(0))
                value2.setVisibility(View.GONE)
                unit2.setVisibility(View.GONE)
            }
            2 -> {
                value1.setVisibility(View.VISIBLE)
                value1.setText(values.get(0))
                unit1.setVisibility(View.VISIBLE)
                unit1.setText(units.get(0))
                value2.setVisibility(View.VISIBLE)
                value2.setText(values.get(1))
                unit2.setVisibility(View.VISIBLE)
                unit2.setText(units.get(1))
            }
        }
        // The weak reference lets the listener be garbage-collected; once it is gone, a click does
        // nothing.
        itemView.setOnClickListener { v: View? ->
            val listener = wListener.get()
            listener?.onClick(readingType)
        }
    }

    /**
     * Receives the ReadingType of the clicked row, read at click time.
     */
    interface OnClickListener {
        fun onClick(type: ReadingType?)
    }

    /**
     * Runs once per holder, so every later setRecord call reuses these view references.
     */
    init {
        icon = itemView.findViewById(R.id.adapter_icon)
        value1 = itemView.findViewById(R.id.adapter_value_1)
        unit1 = itemView.findViewById(R.id.adapter_unit_1)
        value2 = itemView.findViewById(R.id.adapter_value_2)
        unit2 = itemView.findViewById(R.id.adapter_unit_2)
        time = itemView.findViewById(R.id.adapter_time)
    }
}
