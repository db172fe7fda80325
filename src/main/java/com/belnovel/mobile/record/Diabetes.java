package com.belnovel.mobile.record;

import com.belnovel.common.CryptoHelper;
import com.belnovel.mobile.Peripheral;

import java.math.BigDecimal;

/**
 * A blood glucose reading with its context. The glucose value is kept in the unit it was given in
 * and converted when read in another.
 */
public class Diabetes extends Record {
    private static final long serialVersionUID = 1L;

    public enum MealRelationship {
        NONE,
        BEFORE,
        AFTER,
        FASTING,
        RANDOM
    }

    public enum OutOfRange {
        HIGH,
        LOW,
        IN_RANGE
    }

    public enum Event {
        EXERCISE,
        MEDICATION
    }

    private BigDecimal bloodGlucose;
    private Unit.Glucose bloodGlucoseUnit;
    private MealRelationship mealRelationship;
    private OutOfRange outOfRange;
    private Event event;

    public Diabetes(Peripheral peripheral) {
        super(RecordType.Diabetes, peripheral);
    }

    public BigDecimal getBloodGlucoseWithUnit(Unit.Glucose unit) {
        return bloodGlucose == null ? null : bloodGlucoseUnit.convert(bloodGlucose, unit);
    }

    public void setBloodGlucoseWithUnit(BigDecimal bloodGlucose, Unit.Glucose unit) {
        if (bloodGlucose != null && unit == null) {
            throw new IllegalArgumentException("A glucose value needs its unit");
        }
        this.bloodGlucose = bloodGlucose;
        this.bloodGlucoseUnit = unit;
    }

    public MealRelationship getMealRelationship() {
        return mealRelationship;
    }

    public void setMealRelationship(MealRelationship mealRelationship) {
        this.mealRelationship = mealRelationship;
    }

    public OutOfRange getOutOfRange() {
        return outOfRange;
    }

    public void setOutOfRange(OutOfRange outOfRange) {
        this.outOfRange = outOfRange;
    }

    /**
     * Only one event is kept: a later call replaces an earlier one.
     */
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * Sets the activity id to the SHA-256 hash of the given text, so that the text (for example a
     * meter's serial and sequence number) is not sent as it is.
     */
    public void setHashedActivityId(String activityId) {
        setActivityID(CryptoHelper.generateHashString(activityId));
    }
}
