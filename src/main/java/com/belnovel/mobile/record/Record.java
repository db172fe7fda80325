package com.belnovel.mobile.record;

import com.belnovel.mobile.Peripheral;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * One reading, as the SDK hands it to the app and takes it back for submission. Records travel in
 * Intents and Bundles, so every field is Serializable; extras must hold Serializable values too.
 * A new record is stamped with the time it was made, in the device's time zone, until a device
 * time is set.
 */
public abstract class Record implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum RecordType {
        Biometrics,
        Diabetes,
        Weight,
        Routine
    }

    private final RecordType recordType;
    private final Peripheral peripheral;
    /** The server's id for the record; null until the server has stored it. */
    private String recordID;
    private Date timestamp;
    private TimeZone timeZone;
    /** When the server last changed the record; null for a record made on this device. */
    private Date lastUpdated;
    private String activityID;
    private final HashMap<String, Object> extras = new HashMap<>();
    private String originalSource;
    private String sourcePeripheral;

    protected Record(RecordType recordType, Peripheral peripheral) {
        this.recordType = recordType;
        this.peripheral = peripheral;
        setTimestamp(new Date());
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public Peripheral getPeripheral() {
        return peripheral;
    }

    public String getRecordID() {
        return recordID;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * A time without a zone is taken to be in the device's current time zone.
     */
    public void setTimestamp(Date timestamp) {
        setTimestamp(timestamp, TimeZone.getDefault());
    }

    public void setTimestamp(Date timestamp, TimeZone timeZone) {
        this.timestamp = timestamp;
        this.timeZone = timeZone;
    }

    /**
     * The zone the reading was taken in, sent with the timestamp.
     */
    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Identifies the reading itself, so the same reading read twice gives the same id.
     */
    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getOriginalSource() {
        return originalSource;
    }

    public void setOriginalSource(String originalSource) {
        this.originalSource = originalSource;
    }

    public String getSourcePeripheral() {
        return sourcePeripheral;
    }

    public void setSourcePeripheral(String sourcePeripheral) {
        this.sourcePeripheral = sourcePeripheral;
    }
}
