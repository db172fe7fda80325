/*
 * Maps each kind of health reading to a label string, an icon and a Belnovel peripheral type.
 * forPeripheralType turns a Belnovel type into one of these values. interpretFromRecord prefers
 * the record's peripheral type and otherwise guesses from the record's type and which values it
 * holds. Both return null when no mapping applies.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model;

import com.belnovel.mobile.Peripheral;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Record;

import org.obvalix.clinical.mychart.R;

/**
 * Links each kind of reading to its label, its icon and the matching Belnovel peripheral type.
 */
public enum PeripheralType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    BLOOD_PRESSURE_MONITOR(
            R.string.peripheral_type_blood_pressure,
            R.drawable.ic_blood_pressure,
            Peripheral.PeripheralType.BloodPressure),
    GLUCOSE_METER(
            R.string.peripheral_type_blood_glucose,
            R.drawable.ic_blood_glucose,
            Peripheral.PeripheralType.GlucoseMeter),
    HEART_RATE_MONITOR(
            R.string.peripheral_type_heart_rate,
            R.drawable.ic_heart_rate,
            Peripheral.PeripheralType.HeartRate),
    PULSE_OXIMETER(
            R.string.peripheral_type_pulse_oximetry,
            R.drawable.ic_pulse_oximetry,
            Peripheral.PeripheralType.PulseOximeter),
    THERMOMETER(
            R.string.peripheral_type_temperature,
            R.drawable.ic_temperature,
            Peripheral.PeripheralType.Thermometer),
    WEIGHT_SCALE(
            R.string.peripheral_type_weight,
            R.drawable.ic_weight,
            Peripheral.PeripheralType.WeightScale);

    /**
     * String resource id for the reading's display label.
     */
    public final int nameResourceID;
    /**
     * Drawable resource id for the reading's icon.
     */
    public final int iconResourceID;
    /**
     * Belnovel type used when passing this value on to that library.
     */
    public final Peripheral.PeripheralType belnovelType;

    PeripheralType(
            int nameResourceID,
            int iconResourceID, Peripheral.PeripheralType belnovelType) {
        this.nameResourceID = nameResourceID;
        this.iconResourceID = iconResourceID;
        this.belnovelType = belnovelType;
    }

    /**
     * Maps a Belnovel peripheral type to a value here, or to null for any type not listed.
     * belnovelType must not be null, because a switch on null throws NullPointerException.
     */
    public static PeripheralType forPeripheralType(Peripheral.PeripheralType belnovelType) {
        switch (belnovelType) {
            case Thermometer:
                return PeripheralType.THERMOMETER;
            case BloodPressure:
                return PeripheralType.BLOOD_PRESSURE_MONITOR;
            case HeartRate:
                return PeripheralType.HEART_RATE_MONITOR;
            case GlucoseMeter:
                return PeripheralType.GLUCOSE_METER;
            case WeightScale:
                return PeripheralType.WEIGHT_SCALE;
            case PulseOximeter:
                return PeripheralType.PULSE_OXIMETER;
        }
        return null;
    }

    public static PeripheralType interpretFromRecord(Record record) {
        // If the record has a Peripheral, rely on its type. Otherwise, infer the type from the
        // record type and the values present in the record.
        if (record.getPeripheral() != null) {
            // The peripheral's type wins even when the record's values point elsewhere, and a null
            // from forPeripheralType is passed straight back.
            return PeripheralType.forPeripheralType(record.getPeripheral().getType());
        }
        switch (record.getRecordType()) {
            case Biometrics:
                // The cast depends on a record of type Biometrics actually being a Biometrics
                // instance.
                Biometrics biometrics = (Biometrics) record;
                // Checks run in this order, so a record with both systolic and SpO2 values counts
                // as a blood pressure reading, and a record holding only a resting heart rate
                // counts as a heart rate monitor reading.
                if (biometrics.getSystolic() != null) {
                    return PeripheralType.BLOOD_PRESSURE_MONITOR;
                }
                if (biometrics.getSpo2() != null) {
                    return PeripheralType.PULSE_OXIMETER;
                }
                if (biometrics.getTemperature() != null) {
                    return PeripheralType.THERMOMETER;
                }
                if (biometrics.getRestingHeartrate() != null) {
                    return PeripheralType.HEART_RATE_MONITOR;
                }
                // A Biometrics record with none of the four values, like any other record type,
                // ends up returning null.
                break;
            case Diabetes:
                return PeripheralType.GLUCOSE_METER;
            case Weight:
                return PeripheralType.WEIGHT_SCALE;
        }
        return null;
    }
}
