/*
 * Base flow for devices that stream measurements. Each connection runs initialize, then
 * updateTime, then subscribes to the subclass's measurement stream. Every raw input is checked by
 * predicate, parsed, and then checked by measurementFilter. Subclasses supply
 * registerForMeasurements and can override the other steps.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable

abstract class RxBluetoothSIGReadingController<IN, R: Measurement>(
        bluetoothDevice: RxBleDevice,
        bluetoothPeripheral: BluetoothPeripheral,
        private val predicate: (IN) -> Boolean,
        private val parser: (IN) -> R,
        private val measurementFilter: (R) -> Boolean = { true }
): RxBleController<R>(bluetoothDevice, bluetoothPeripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<R> {
        // The order matters: the subscription begins only after initialize and the time update
        // finish.
        return connection.initialize()
                .andThen(connection.updateTime())
                .andThen(registerForMeasurements(connection))
                .completeOnChildCompletion()
                .flatMap { it.mergeWith(connection.triggerMeasurement()) }
                .filter{ predicate(it) }
                .map { parser(it) }
                .filter { measurementFilter(it) }
    }

    open fun RxBleConnection.initialize(): Completable {
        return Completable.complete()
    }

    abstract fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<IN>>

    open fun RxBleConnection.triggerMeasurement(): Completable {
        return Completable.complete()
    }

    open fun RxBleConnection.updateTime(): Completable {
        // A failed time write is logged and treated as success, so it never stops the reading.
        return writeSIGTime().ignoreElement().onErrorComplete(UpdateTimeErrorHandler)
    }
}
