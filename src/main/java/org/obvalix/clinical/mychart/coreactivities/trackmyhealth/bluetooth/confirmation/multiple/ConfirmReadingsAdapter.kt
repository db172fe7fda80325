/*
 * Shows readings as a checkbox list in which every row starts selected and a tap toggles it. Two
 * parallel lists, readings and selected, share indexes. setReadings replaces both, and
 * getSelectedReadings walks selected to pick the matching readings. Each row holder reuses an
 * inherited reading layout, shows the time above the date and hides the icon.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belnovel.mobile.record.Record
import java.text.SimpleDateFormat
import java.util.Locale
import org.obvalix.clinical.mychart.R

class ConfirmReadingsAdapter(context: Context?) : RecyclerView.Adapter<ConfirmReadingsAdapter.ConfirmReadingViewHolder>() {

    /**
     * After setReadings this has the same length as selected, and index i in one matches index i
     * in the other.
     */
    internal var readings: MutableList<Record> = ArrayList()
    internal var selected: MutableList<Boolean> = ArrayList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmReadingViewHolder {
        val view = inflater.inflate(R.layout.adapter_confirm_reading_item, parent, false)
        return ConfirmReadingViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConfirmReadingViewHolder, position: Int) {
        holder.setRecord(readings[position], position)
    }

    override fun getItemCount(): Int = readings.size

    /**
     * Example: with three readings and selected [true, false, true], this returns the first and
     * third readings in their original order.
     */
    fun getSelectedReadings(): List<Record> {
        val selectedReadings = ArrayList<Record>()
        for (i in selected.indices) {
            if (selected[i]) {
                selectedReadings.add(readings[i])
            }
        }
        return selectedReadings
    }

    fun setReadings(readings: List<Record>) {
        this.readings.clear()
        this.readings.addAll(readings)
        selected.clear()
        val list = ArrayList<Boolean>(readings.size)
        for (i in readings.indices) {
            // Every reading starts checked, so confirming without any taps submits the whole list.
            list.add(i, true)
        }
        this.selected.addAll(list)
        notifyItemRangeInserted(0, readings.size)
    }

    open inner class ConfirmReadingViewHolder(itemView: View) : ReadingViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.adapter_confirm_reading_item_check)

        init {
            // Two-line label: the time with AM/PM, then the abbreviated month and day, in the
            // device locale.
            dateFormat = SimpleDateFormat("h:mm a\nMMM d", Locale.getDefault())
            // The checkbox only shows the state; taps go to the row listener below, which keeps
            // selected and the checkbox in step.
            checkBox.isClickable = false
            icon.visibility = View.GONE
        }

        fun setRecord(record: Record, position: Int) {
            super.setRecord(record)
            checkBox.isChecked = selected[position]
            // Tapping the row toggles whether this reading is selected
            itemView.setOnClickListener {
                selected[position] = !selected[position]
                checkBox.isChecked = selected[position]
            }
        }
    }
}
