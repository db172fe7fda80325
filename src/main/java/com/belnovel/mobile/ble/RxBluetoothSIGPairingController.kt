/*
 * Runs a pairing session. It keeps the characteristic subscribed while initialize and then
 * updateTime run, and emits no measurements.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable

open class RxBluetoothSIGPairingController<M: Measurement>(device: RxBleDevice, peripheral: BluetoothPeripheral): RxBleController<M>(device, peripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<M> {
        val characteristic = bluetoothPeripheral.characteristic
        // takeUntil ends the subscription once the initialize-then-updateTime chain finishes. The
        // measurement stream then only completes, or fails if either step fails.
        return connection.setupCharacteristic(characteristic)
                .takeUntil(
                        connection.initialize()
                                .andThen(connection.updateTime().toObservable<Any>())
                )
                .ignoreElements()
                .andThen(Observable.empty())
    }

    open fun RxBleConnection.initialize(): Completable {
        return Completable.complete()
    }

    open fun RxBleConnection.updateTime(): Completable {
        return writeSIGTime().ignoreElement()
    }
}
