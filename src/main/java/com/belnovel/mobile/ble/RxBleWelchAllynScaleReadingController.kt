/*
 * Reads body weight from a Welch Allyn scale. Battery indications are enabled together with the
 * measurement indications. The base connection flow runs first, and its results are delayed by 2
 * seconds. A second pass of the same flow follows, ending quietly if it goes quiet for 5 seconds.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class RxBleWelchAllynScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) : RxBleWelchAllynReadingController<BodyWeightMeasurement>(device, peripheral) {

    internal fun handleSecondConnection(device: RxBleDevice) : Observable<BluetoothControllerResult<BodyWeightMeasurement>> =
        super.prepareRxDevice(device)
            .timeout(5L, TimeUnit.SECONDS, Observable.empty())
            .doOnSubscribe { }

    override fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<BodyWeightMeasurement>> =
        super.prepareRxDevice(device).delay(2, TimeUnit.SECONDS).concatWith(handleSecondConnection(device))

    override fun setupIndications(connection: RxBleConnection):Observable<Observable<ByteArray>> {
        val measurementObservable = connection.setupIndication(bluetoothPeripheral.characteristic)

        val batteryObservable = WelchAllynHelper.registerForBattery(connection)

        // zip pairs the first emission of each setup, so battery registration must succeed before
        // data flows. The battery indication stream itself is dropped, and only the measurement
        // indications are returned.
        return Observable.zip(measurementObservable, batteryObservable, BiFunction {
            measurementIndications: Observable<ByteArray>, _: Observable<ByteArray> ->
            measurementIndications
        })
    }

    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
            return WelchAllynHelper.parseWeight(bytes)
    }

}
