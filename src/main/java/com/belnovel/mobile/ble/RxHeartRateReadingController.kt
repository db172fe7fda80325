/*
 * Listens to the peripheral's heart rate characteristic for a limited time and folds the valid
 * readings into one HeartRateMeasurement. The last reading is the main value and the earlier ones
 * form its history.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.min

internal class RxHeartRateReadingController(
        device: RxBleDevice,
        peripheral: BluetoothPeripheral
) : RxBleReadingController<HeartRateMeasurement>(device, peripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<HeartRateMeasurement> {
        val timeoutInterval = bluetoothPeripheral.readingTimeoutInterval
        // The listening window is capped at 60 seconds: an interval of 90 gives 60, and 20 gives
        // 20.
        val maxTime = min(timeoutInterval, 60)
        // Raw bytes are checked before conversion and the measurement is checked after it. take
        // ends the stream when the window closes, so toList can finish even while the device keeps
        // sending.
        return BluetoothController.setupCharacteristic(connection, bluetoothPeripheral.characteristic)
                .filter { it.isValidBytes() }
                .take(maxTime.toLong(), TimeUnit.SECONDS)
                .map { it.toMeasurement() }
                .filter { it.isMeasurementValid() }
                .switchIfEmpty(Observable.error(BelnovelBluetoothException(BluetoothError.NoReading)))
                .toList()
                .map { hrmList ->
                    val lastHeartRate = hrmList.last()
                    // switchIfEmpty ensures at least one item, so last() cannot throw. From
                    // readings [a, b, c], c is the main value and [a, b] is the history; a single
                    // reading gives an empty history.
                    val measurementList = hrmList.dropLast(1)
                    HeartRateMeasurement(lastHeartRate, measurementList, lastHeartRate.data)
                }
                .toObservable()
    }

}
