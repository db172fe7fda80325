/*
 * Converts a parsed Bluetooth measurement into an app Record, choosing Biometrics, Diabetes or
 * Weight by the measurement's runtime type and copying its values, units, device information and
 * timestamps across. Most branches set the activity ID through setDeterministicActivityId, which
 * hashes the controller identifier with the measurement's raw bytes, while glucose readings derive
 * it from identifier and sequence number instead. Any measurement type not handled here throws
 * UnsupportedOperationException.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.util.Base64
import com.belnovel.common.ByteUtil
import com.belnovel.common.CryptoHelper
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Weight
import java.math.BigDecimal
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

@Suppress("UNCHECKED_CAST")
internal fun<M: Measurement> M.toRecord(device: BluetoothDevice, peripheral: BluetoothPeripheral, metadata: BluetoothControllerMetadata): Record {
    // Smart casts in each branch expose the subtype's own fields, since M's bound only guarantees
    // a Measurement.
    return when (this) {
        is BloodPressureMeasurement -> {
            val record = Biometrics(peripheral)
            record.systolic = this.systolic
            record.diastolic = this.diastolic
            record.restingHeartrate = this.pulseRate
            record.meanArterialPressure = this.meanArterialPressure
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            timestamp?.let {
                // With an offset the timestamp is stored with a fixed-offset time zone built from
                // it, so an offset of +02:00 keeps that zone on the record; the null check below
                // covers readings without an offset.
                utcOffset?.let { offset ->
                    record.setTimestamp(
                        Date.from(it),
                        TimeZone.getTimeZone(ZoneId.ofOffset("", offset))
                    )
                }
                if (utcOffset == null) {
                    record.setTimestamp(Date.from(it))
                }

                // With a device timestamp the ID depends only on identifier and raw bytes, so the
                // same reading received twice gets the same ID; without one, the elvis branch
                // mixes in the current time, so each receipt gets a new ID.
                record.setDeterministicActivityId( metadata.identifier,this.rawData)
            } ?: record.setDeterministicActivityId(metadata.identifier,this.rawData,Instant.now())
            // For peripheral ID 35 the record, whose activity ID is already set above, is also
            // handed to RxBleMicrolifeBPReadingController.setActivityId.
            if(peripheral.getPeripheralID() == 35){
                RxBleMicrolifeBPReadingController.setActivityId(record)
            }
            record
        }

        is BloodGlucoseMeasurement -> {
            val record = Diabetes(peripheral)
            // NaN becomes zero and infinities become plus or minus Float.MAX_VALUE because
            // BigDecimal cannot hold them; going through toString keeps the float's short decimal
            // form, so 5.6f becomes 5.6 rather than its full binary expansion.
            record.setBloodGlucoseWithUnit(
                if (this.glucose.isNaN())
                    BigDecimal.ZERO
                else {
                    when (this.glucose) {
                        Float.POSITIVE_INFINITY -> BigDecimal(Float.MAX_VALUE.toString())
                        Float.NEGATIVE_INFINITY -> BigDecimal(Float.MAX_VALUE.toString()).negate()
                        else -> BigDecimal(this.glucose.toString())
                    }
                }, this.unit
            )
            this.relationshipToMeal?.let {
                val relation = when (it) {
                    BLEStandard.Glucose.MealRelationship.NONE -> Diabetes.MealRelationship.NONE

                    BLEStandard.Glucose.MealRelationship.BEFORE -> Diabetes.MealRelationship.BEFORE

                    BLEStandard.Glucose.MealRelationship.AFTER -> Diabetes.MealRelationship.AFTER

                    BLEStandard.Glucose.MealRelationship.FASTING -> Diabetes.MealRelationship.FASTING

                    BLEStandard.Glucose.MealRelationship.RANDOM -> Diabetes.MealRelationship.RANDOM
                }
                record.setMealRelationship(relation)
            }
            // Too high is tested first, so when both the too-high and too-low flags are present
            // the record is marked HIGH.
            val isTooHigh = this.statusAnnunciation != null && this.statusAnnunciation!!.contains(BLEStandard.Glucose.StatusAnnunciation.SENSOR_RESULT_TOO_HIGH)
            record.setOutOfRange(
                when {
                    isTooHigh -> Diabetes.OutOfRange.HIGH

                    (this.statusAnnunciation != null &&
                            this.statusAnnunciation!!.contains(BLEStandard.Glucose.StatusAnnunciation.SENSOR_RESULT_TOO_LOW)) -> Diabetes.OutOfRange.LOW

                    else -> Diabetes.OutOfRange.IN_RANGE
                }
            )
            // Both checks call setEvent; when exercise and insulin data are both present,
            // MEDICATION is the one set last.
            if (this.exerciseDuration != null) {
                record.setEvent(Diabetes.Event.EXERCISE)
            }
            if (this.insulinType != null) {
                record.setEvent(Diabetes.Event.MEDICATION)
            }
            // The ID input is identifier and sequence number joined by a dash, for example
            // identifier "ABC" and sequence 7 give "ABC-7"; no raw bytes or time are involved, so
            // a resent reading keeps its ID.
            record.setHashedActivityId(String.format("%s-%s",metadata.identifier,this.sequenceNumber))
            // The older ID form, hashed from the device's Bluetooth address and sequence number,
            // is kept in extras as a one-element array under deprecated_activity_ids.
            record.extras["deprecated_activity_ids"] = arrayOf(CryptoHelper.generateHashString(String.format("%s-%s",device.address,this.sequenceNumber)))
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            record.timestamp = Date.from(this.timestamp)
            record
        }

        is BodyTemperatureMeasurement -> {
            val record = Biometrics(peripheral)
            // Temperature, weight and oxygen branches follow the same source, timestamp and
            // activity ID steps as blood pressure.
            record.setTemperatureWithUnit(this.temperature, this.unit)
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            timestamp?.let {
                utcOffset?.let { offset ->
                    record.setTimestamp(
                        Date.from(it),
                        TimeZone.getTimeZone(ZoneId.ofOffset("", offset))
                    )
                }
                if(utcOffset == null) {
                    record.setTimestamp(Date.from(it))
                }
                record.setDeterministicActivityId(metadata.identifier,this.rawData)
            } ?: record.setDeterministicActivityId( metadata.identifier,this.rawData,Instant.now())
            record
        }

        is BodyWeightMeasurement -> {
            val record = Weight(peripheral)
            record.setWeightWithUnit(this.weight, this.unit)
            record.bmi = this.bmi
            record.height = this.height
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            timestamp?.let {
                utcOffset?.let { offset ->
                    record.setTimestamp(
                        Date.from(it),
                        TimeZone.getTimeZone(ZoneId.ofOffset("", offset))
                    )
                }
                if(utcOffset == null) {
                    record.setTimestamp(Date.from(it))
                }
                record.setDeterministicActivityId(metadata.identifier, this.rawData)
            } ?: record.setDeterministicActivityId( metadata.identifier,this.rawData,Instant.now())
            record
        }

        is OxygenSaturationMeasurement -> {
            val record = Biometrics(peripheral)
            record.spo2 = this.spo2
            record.restingHeartrate = this.pulse
            // The plethysmogram is put in extras only when the reading carries one.
            this.plethysmogram?.let {
                record.extras["plethysmogram"] = it
            }
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            timestamp?.let {
                utcOffset?.let { offset ->
                    record.setTimestamp(
                        Date.from(it),
                        TimeZone.getTimeZone(ZoneId.ofOffset("", offset))
                    )
                }
                if(utcOffset == null){
                    record.setTimestamp(Date.from(it))
                }
                record.setDeterministicActivityId(metadata.identifier,this.rawData)
            } ?: record.setDeterministicActivityId( metadata.identifier,this.rawData,Instant.now())
            record
        }

        is HeartRateMeasurement -> {
            val record = Biometrics(peripheral)
            // Every value, the main sample included, is sorted ascending, so the list is never
            // empty; the median takes the upper middle element, e.g. [60, 70, 80, 90] gives index
            // 2, that is 80.
            val hrs = this.additionalSamples.plus(this.sample).sortedWith { o1, o2 -> compareValues(o1.value, o2.value) }.map{
                it.value
            }
            val median = hrs[hrs.size / 2]
            val maxHr = hrs.maxOf { it }
            val minHr = hrs.minOf { it }
            // Resting heart rate is the main sample's value, not the median.
            record.restingHeartrate = this.sample.value
            record.maxHeartRate = maxHr
            record.minHeartRate = minHr
            record.medianHeartRate = median
            record
        }

        is INRMeasurement -> {
            val record = Biometrics(peripheral)
            record.inr = this.inr
            // The INR timestamp is always stored in UTC, with no device offset applied.
            record.setTimestamp(Date.from(this.timestamp),TimeZone.getTimeZone("UTC"))
            record.originalSource = metadata.deviceInformation["2A29"] as String?
            record.sourcePeripheral = metadata.deviceInformation["2A24"] as String?
            record.setDeterministicActivityId(metadata.identifier, this.rawData.copyOf(24))
            record
        }

        else -> {
            // Any other measurement type reaches this branch and throws.
            throw UnsupportedOperationException()
        }
    }
}

/**
 * Builds the activity ID as the hex SHA-256 of "serialNumber:data", where data is the Base64 of
 * bytes, with the BLEStandard.DateTime encoding of timestamp appended before encoding when a
 * timestamp is given; for example, serial "S1" and bytes {1, 2} with no timestamp hash the string
 * "S1:AQI=".
 */
private fun Record.setDeterministicActivityId(serialNumber: String, bytes: ByteArray, timestamp: Instant? = null){
    var data = Base64.encodeToString(bytes,Base64.NO_WRAP)
    timestamp?.let {
        data = Base64.encodeToString(bytes + BLEStandard.DateTime.get(Date.from(it)), Base64.NO_WRAP) ?: data
    }
    // The same serial and bytes always give the same ID, which makes a resent reading map to the
    // same record ID.
    this.activityID = ByteUtil.bytesToHexString(MessageDigest.getInstance("sha256").digest("$serialNumber:$data".toByteArray()))
}
