/*
 * Reads Bluetooth SIG glucose records and turns each one into a BloodGlucoseMeasurement through
 * the mapping lambda passed to the base reading controller. triggerMeasurement asks the meter for
 * records starting from a stored per-device sequence anchor. registerForMeasurements raises that
 * anchor to the highest sequence number received, so the next sync resumes from where the last one
 * stopped.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import io.reactivex.Completable
import io.reactivex.Observable

import kotlin.math.max

open class RxBluetoothSIGBloodGlucoseController(
        bluetoothDevice: RxBleDevice,
        bluetoothPeripheral: BluetoothPeripheral)
    : RxBluetoothSIGReadingController<BLEStandard.Glucose.GlucoseReading, BloodGlucoseMeasurement>(
        bluetoothDevice,
        bluetoothPeripheral,
        { true },
        { reading ->
            BloodGlucoseMeasurement(
                    reading.sequenceNumber,
                    reading.measurement.glucose.toFloat(),
                    reading.measurement.unit,
                    reading.measurement.date.toInstant(),
                    reading.measurement.glucoseSampleType,
                    reading.measurement.glucoseSampleLocation,
                    reading.measurement.statusAnnunciation,
                    reading.context?.mealRelationship,
                    reading.context?.insulinType,
                    reading.context?.exerciseDuration,
                    reading.measurement.getData()
            )
        }) {
    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<BLEStandard.Glucose.GlucoseReading>> {
        return BloodGlucoseConnectionHelper.setupReadings(connection).map {
            it.doOnSuccess {
                // The anchor only grows: with a stored 40 and a batch of sequence numbers 38 to
                // 45, it becomes 45, and an empty batch gives max(40, 0) = 40.
                BLESharedPrefsManager.saveAnchorForDevice(bluetoothDevice.macAddress,
                        max(BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress), it.maxOfOrNull { r -> r.sequenceNumber }
                                ?: 0))
            }.flatMapObservable { r -> Observable.fromIterable(r) }
        }
    }

    override fun RxBleConnection.triggerMeasurement(): Completable {
        // Writes a record request built from this MAC address's anchor to characteristic 2A52.
        // Only the write's completion is kept, because the records themselves arrive through
        // registerForMeasurements.
        return writeCharacteristic(
                CompatBluetoothUuid.getUUIDfrom16BitCode("2A52"),
                BLEStandard.Glucose.RecordAccessControlPoint.getRecordsGreaterThanOrEqualCommand(BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress))
        ).ignoreElement()
    }
}
