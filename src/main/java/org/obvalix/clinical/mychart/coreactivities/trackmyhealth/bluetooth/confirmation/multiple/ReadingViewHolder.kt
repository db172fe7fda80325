/*
 * Shows a reading row without click handling and with a clock-only time. It binds through
 * DashboardViewHolder with an empty weak reference, then overwrites the time with an "h:mm a"
 * format, using the last-updated time for routine records when one exists.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple

import android.view.View

import com.belnovel.mobile.record.Record

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

open class ReadingViewHolder(itemView: View) : DashboardViewHolder(itemView) {
    var dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
    fun setRecord(record: Record) {
        super.setRecord(record, WeakReference<OnClickListener?>(null))
        if ((record.getRecordType() == Record.RecordType.Routine)
            && record.getLastUpdated() != null
        ) {
            time.setText(dateFormat.format(record.getLastUpdated()))
        } else {
            time.setText(dateFormat.format(record.getTimestamp()))
        }
    }
}
