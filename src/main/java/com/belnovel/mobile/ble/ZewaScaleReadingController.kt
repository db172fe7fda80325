/*
 * Drives a Zewa scale over a BLE connection, turning each indication from the peripheral's
 * characteristic into a body weight measurement through the parent controller's flow. The
 * connection stream completes once the stop condition holds for an emitted measurement.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class ZewaScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) : RxBleWelchAllynReadingController<BodyWeightMeasurement>(device, peripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<BodyWeightMeasurement> {
        // takeUntil with a predicate passes on the measurement that matches and then completes the
        // stream.
        return super.handleConnection(connection)
                .takeUntil(::handleConnectionStopCondition)
    }

    override fun setupIndications(connection: RxBleConnection): Observable<Observable<ByteArray>> {
        val txIndication = connection.setupIndication(bluetoothPeripheral.characteristic)

        val battery = WelchAllynHelper.registerForBattery(connection)

        // Battery registration runs alongside, only the measurement indication is passed on
        return Observable.zip(txIndication, battery, BiFunction { tx, _ -> tx })

    }

    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
        return WelchAllynHelper.parseWeight(bytes)
    }
}
