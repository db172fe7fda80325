/*
 * The SIG profile reading controllers that stream one measurement characteristic (blood pressure,
 * weight, thermometer, pulse oximeter), the glucose record transfer, and the device-specific
 * pieces the other controllers call: the Buerer consent exchange and stop rule, the Zewa stop
 * rule, the ReliOn time sync and the Microlife activity id.
 */
package com.belnovel.mobile.ble

import com.belnovel.common.CryptoHelper
import com.belnovel.mobile.record.Biometrics
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Streams the peripheral's one measurement characteristic. Devices send what they hold and then go
 * quiet: the stream waits up to the reading timeout for the first value, then ends after two quiet
 * seconds.
 */
open class RxBluetoothSIGCharacteristicController<R : Measurement>(device: RxBleDevice, peripheral: BluetoothPeripheral,
                                                                   parser: (ByteArray) -> R) :
    RxBluetoothSIGReadingController<ByteArray, R>(device, peripheral, { true }, parser) {
    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<ByteArray>> =
        connection.setupCharacteristic(bluetoothPeripheral.characteristic).map {
            it.timeout(Observable.timer(bluetoothPeripheral.readingTimeoutInterval.toLong(), TimeUnit.SECONDS),
                { Observable.timer(2, TimeUnit.SECONDS) }, Observable.empty())
        }
}

internal class RxBluetoothSIGBloodPressureController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGCharacteristicController<BloodPressureMeasurement>(device, peripheral,
        { BloodPressureMeasurementMapper(BLEStandard.BloodPressureService.Measurement(it)) })

internal class RxBluetoothSIGPulseOximeterController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGCharacteristicController<OxygenSaturationMeasurement>(device, peripheral,
        { PulseOxMeasurementMapper(BLEStandard.PulseOximeter.Measurement(it)) })

open class RxBluetoothSIGWeightScaleController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGCharacteristicController<BodyWeightMeasurement>(device, peripheral,
        { WeightScaleMeasurementMapper(BLEStandard.WeightService.Measurement(it)) })

open class RxBluetoothSIGThermometerController(device: RxBleDevice, peripheral: BluetoothPeripheral,
                                               mapper: (BLEStandard.HealthThermometer.Measurement) -> BodyTemperatureMeasurement) :
    RxBluetoothSIGCharacteristicController<BodyTemperatureMeasurement>(device, peripheral,
        { mapper(BLEStandard.HealthThermometer.Measurement(it)) })

internal object BloodGlucoseConnectionHelper {
    private val MEASUREMENT = CompatBluetoothUuid.getUUIDfrom16BitCode("2A18")
    private val CONTEXT = CompatBluetoothUuid.getUUIDfrom16BitCode("2A34")
    private val RACP = CompatBluetoothUuid.getUUIDfrom16BitCode("2A52")

    /**
     * Once measurement, context (when the meter has it) and RACP indications are on, emits one
     * transfer: the readings that arrive until the meter answers the RACP request, each with its
     * context.
     */
    fun setupReadings(connection: RxBleConnection): Observable<Single<List<BLEStandard.Glucose.GlucoseReading>>> =
        connection.discoverServices().flatMapObservable { services ->
            val contexts = if (BluetoothController.findCharacteristic(services, CONTEXT) != null)
                connection.setupCharacteristic(CONTEXT) else Observable.just(Observable.never())
            Observable.combineLatest(connection.setupCharacteristic(MEASUREMENT), contexts,
                connection.setupIndication(RACP)) { measurements, contextValues, racp ->
                val end = racp.filter { it[0].toInt() == BLEStandard.Glucose.RecordAccessControlPoint.RESPONSE_CODE }
                Observable.merge(measurements.map { BLEStandard.Glucose.Service.fromBytes(it) as Any },
                    contextValues.map { BLEStandard.Glucose.contextFromBytes(it) as Any })
                    .takeUntil(end)
                    .toList()
                    .map { values ->
                        val readings = values.filterIsInstance<BLEStandard.Glucose.GlucoseReading>()
                        values.filterIsInstance<BLEStandard.Glucose.GlucoseContext>().forEach { context ->
                            readings.lastOrNull { it.sequenceNumber == context.sequenceNumber }?.context = context
                        }
                        readings
                    }
            }.take(1)
        }
}

/**
 * Sends the paired user's consent (User Control Point 2A9F: 0x02, user index, consent code
 * uint16) once the control point's indications are on, and passes its answers on.
 */
internal class ConsentIndicationHandler(private val connection: RxBleConnection, private val userIndex: Int,
                                        private val consentCode: Int) : (Observable<ByteArray>) -> ObservableSource<ByteArray> {
    override fun invoke(indications: Observable<ByteArray>): ObservableSource<ByteArray> =
        indications.mergeWith(connection.writeCharacteristic(CompatBluetoothUuid.getUUIDfrom16BitCode("2A9F"),
            byteArrayOf(0x02, userIndex.toByte(), consentCode.toByte(), (consentCode shr 8).toByte())).ignoreElement())
}

/**
 * The scale first sends the live weight with no user data; the reading ends with the stored
 * measurement of the user, which carries BMI and height.
 */
internal object BuererScaleTakeUntilPredicate : (BodyWeightMeasurement) -> Boolean {
    override fun invoke(measurement: BodyWeightMeasurement): Boolean = measurement.bmi != null
}

/**
 * The scale sends one stored weight per connection.
 */
internal fun handleConnectionStopCondition(measurement: BodyWeightMeasurement): Boolean = measurement.weight.signum() > 0

/**
 * Writes the time payload to the meter's time characteristic and waits for its answer on it.
 */
internal fun RxBleConnection.syncTime(uuid: String, notifications: Observable<ByteArray>): ObservableSource<*> =
    notifications.mergeWith(writeCharacteristic(UUID.fromString(uuid), getTime()).ignoreElement())

internal object RxBleMicrolifeBPReadingController {
    /**
     * The monitor numbers each transfer, so its raw bytes differ between reads of one reading;
     * its id comes from the reading's time and values instead.
     */
    @JvmStatic
    fun setActivityId(record: Biometrics) {
        record.activityID = CryptoHelper.generateHashString(
            "${record.timestamp?.time}-${record.systolic}-${record.diastolic}-${record.restingHeartrate}")
    }
}
