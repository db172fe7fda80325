package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

/**
 * Told on the main thread what became of each record given to Session.submitRecord(s).
 */
public interface SessionListener {
    void didSubmitRecord(Record record);

    void didFailToSubmitRecord(Record record, Error error);
}
