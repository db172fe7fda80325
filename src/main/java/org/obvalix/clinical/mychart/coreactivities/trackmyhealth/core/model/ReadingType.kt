/*
 * Maps a Belnovel record to a reading category, and each category carries the string, drawable and
 * color resources used to show it. interpretFromRecord uses the record's peripheral type when
 * there is a peripheral and otherwise the record type, looking at biometric fields for Biometrics
 * records; any case it cannot place gives null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model

import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.R

enum class ReadingType(val nameResourceID: Int, val iconResourceID: Int, val colorResourceID: Int) {
    ROUTINE(R.string.reading_type_routine, R.drawable.ic_steps, R.color.activity),
    BLOOD_GLUCOSE(R.string.reading_type_blood_glucose, R.drawable.ic_blood_glucose, R.color.blood_glucose),
    BLOOD_PRESSURE(R.string.reading_type_blood_pressure, R.drawable.ic_blood_pressure, R.color.blood_pressure),
    HEART_RATE(R.string.reading_type_heart_rate, R.drawable.ic_heart_rate, R.color.heart_rate),
    PULSE_OXIMETRY(R.string.reading_type_pulse_oximetry, R.drawable.ic_pulse_oximetry, R.color.pulse_oximetry),
    TEMPERATURE(R.string.reading_type_temperature, R.drawable.ic_temperature, R.color.temperature),
    WEIGHT(R.string.reading_type_weight, R.drawable.ic_weight, R.color.weight);

    companion object {
        /**
         * A null type or any peripheral type not listed gives null, and ROUTINE never comes from
         * this path.
         */
        private fun forPeripheralType(belnovelType: Peripheral.PeripheralType?): ReadingType? {
            return when (belnovelType) {
                Peripheral.PeripheralType.Thermometer -> TEMPERATURE
                Peripheral.PeripheralType.BloodPressure -> BLOOD_PRESSURE
                Peripheral.PeripheralType.HeartRate -> HEART_RATE
                Peripheral.PeripheralType.GlucoseMeter -> BLOOD_GLUCOSE
                Peripheral.PeripheralType.WeightScale -> WEIGHT
                Peripheral.PeripheralType.PulseOximeter -> PULSE_OXIMETRY
                else -> null
            }
        }

        /**
         * When a peripheral is present, the result depends on it alone, even if that result is
         * null; the record type is then not checked.
         */
        fun interpretFromRecord(record: Record): ReadingType? =
            when {
                record.peripheral != null -> forPeripheralType(record.peripheral.type)
                else -> when(record.recordType) {
                    // The cast expects every Biometrics record type to be a Biometrics instance;
                    // any other object throws ClassCastException.
                    Record.RecordType.Biometrics -> {
                        (record as Biometrics).let {
                            // The first non-null field wins, so a record with both systolic and
                            // spo2 set gives BLOOD_PRESSURE, and one with only temperature and
                            // restingHeartrate set gives TEMPERATURE.
                            when {
                                it.systolic != null -> BLOOD_PRESSURE
                                it.spo2 != null -> PULSE_OXIMETRY
                                it.temperature != null -> TEMPERATURE
                                it.restingHeartrate != null -> HEART_RATE
                                else -> null
                            }
                        }
                    }
                    Record.RecordType.Diabetes -> BLOOD_GLUCOSE
                    Record.RecordType.Weight -> WEIGHT
                    Record.RecordType.Routine -> ROUTINE
                    else -> null
                }
            }
    }
}
