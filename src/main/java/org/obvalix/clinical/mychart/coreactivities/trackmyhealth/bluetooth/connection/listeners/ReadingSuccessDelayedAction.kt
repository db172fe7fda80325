package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.listeners

import com.belnovel.mobile.record.Record

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionContracts

/**
 * Hands the received records to the presenter once the delay has passed
 */
class ReadingSuccessDelayedAction(
        private val connectionPresenter: ConnectionContracts.Presenter,
        private val records: List<Record>?
) : Runnable {
    /**
     * records may be null and is passed on unchanged, so the presenter must accept null.
     */
    override fun run() {
        connectionPresenter.onReadingSuccessPostAction(records)
    }
}
