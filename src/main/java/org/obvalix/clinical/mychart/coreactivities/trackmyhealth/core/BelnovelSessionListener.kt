/*
 * Adapts the SDK's SessionListener to BelnovelApp by passing each submit success or failure, with
 * its record and error unchanged, to the matching BelnovelApp method.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core

import com.belnovel.mobile.SessionListener
import com.belnovel.mobile.record.Record

class BelnovelSessionListener(private val belnovelApp: BelnovelAppCoreContracts.BelnovelApp): SessionListener {
    override fun didSubmitRecord(record: Record?) {
        belnovelApp.didSubmitRecord(record)
    }

    override fun didFailToSubmitRecord(record: Record?, error: Error?) {
        belnovelApp.didFailToSubmitRecord(record, error)
    }
}
