/*
 * The device readings the controllers emit, one class per kind, each keeping the raw bytes it was
 * parsed from.
 */
package com.belnovel.mobile.ble

import com.belnovel.mobile.record.Unit
import java.math.BigDecimal
import java.time.Instant

class BloodPressureMeasurement(val systolic: BigDecimal?, val diastolic: BigDecimal?, val pulseRate: BigDecimal?,
                               val meanArterialPressure: BigDecimal? = null, rawAdcMeasurements: ByteArray,
                               timestamp: Instant? = null) : Measurement(rawAdcMeasurements, timestamp)

/**
 * Without a unit, the weight is in kilograms.
 */
class BodyWeightMeasurement(weightOnscale: BigDecimal, val unit: Unit.Weight = Unit.Weight.KILOGRAMS,
                            var height: BigDecimal? = null, var bmi: BigDecimal? = null,
                            rawAdcMeasurements: ByteArray, timestamp: Instant? = null) : Measurement(rawAdcMeasurements, timestamp) {
    val weight: BigDecimal = weightOnscale
}

class BodyTemperatureMeasurement(val temperature: BigDecimal, temperatureUnit: Unit.Temperature, data: ByteArray,
                                 timestamp: Instant? = null) : Measurement(data, timestamp) {
    val unit: Unit.Temperature = temperatureUnit
}

class BloodGlucoseMeasurement(val sequenceNumber: Int, val glucose: Float, val unit: Unit.Glucose, timestamp: Instant,
                              val sampleType: Int?, val sampleLocation: Int?,
                              val statusAnnunciation: Set<BLEStandard.Glucose.StatusAnnunciation>?,
                              val relationshipToMeal: BLEStandard.Glucose.MealRelationship?, val insulinType: Int?,
                              val exerciseDuration: Int?, data: ByteArray) : Measurement(data, timestamp)

/**
 * One heart rate value (beats per minute) from a Heart Rate Measurement (2A37).
 */
class HeartRateSample(val value: BigDecimal, val data: ByteArray)

class HeartRateMeasurement(val sample: HeartRateSample, val additionalSamples: List<HeartRateSample>, data: ByteArray) :
    Measurement(data)

class INRMeasurement(val inr: BigDecimal, data: ByteArray, timestamp: Instant) : Measurement(data, timestamp)

/**
 * Flags, then the value as uint8, or as uint16 when flag bit 0 is set.
 */
internal fun ByteArray.isValidBytes(): Boolean = size >= (if (this[0].toInt() and 1 != 0) 3 else 2)

internal fun ByteArray.toMeasurement(): HeartRateSample = HeartRateSample(
    BLEStandard.Util.readBigDecimalFromCharacteristic(this,
        if (this[0].toInt() and 1 != 0) android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
        else android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8, 1), this)

/**
 * A value of 0 is sent while the strap has no skin contact.
 */
internal fun HeartRateSample.isMeasurementValid(): Boolean = value.signum() > 0
