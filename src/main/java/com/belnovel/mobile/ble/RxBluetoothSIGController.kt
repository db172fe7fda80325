/*
 * Two connection helpers for the standard SIG profiles. setupCharacteristic subscribes to a
 * characteristic, using notifications or indications depending on what it supports. writeSIGTime
 * writes the clock to the device's time service, choosing whichever time characteristic the
 * discovered services allow.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.UUID

/**
 * Sets up and enavles generic characteristic
 */
internal fun RxBleConnection.setupCharacteristic(uuid: UUID,
                        notificationSetupMode: NotificationSetupMode = NotificationSetupMode.DEFAULT
        ): Observable<Observable<ByteArray>> {
    // The characteristic lookup is a Single; its result decides which subscription kind is used.
    val source = getCharacteristic(uuid)

    return source.flatMapObservable { characteristic ->
        val properties = characteristic.properties
        // If the characteristic supports both, notification is checked first and wins over
        // indication.
        if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0)
            setupNotification(characteristic, notificationSetupMode)
        else if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0)
            setupIndication(characteristic, notificationSetupMode)
        else Observable.error(Throwable("Characteristic does not have valid properties"))
    }
}

/**
 * Will write a SIG accepted date time to the Device time service
 */
internal fun RxBleConnection.writeSIGTime(): Single<ByteArray> {
    // The services must be discovered before checking which time characteristic the device
    // exposes.
    return discoverServices().flatMap { services ->

        // Return the Sig Current time or date time
        when {
            // Current time is preferred over date time; Date() is read only when the services
            // arrive, not when the chain is built.
            BluetoothController.canWriteSIGCurrentTime(services) -> BluetoothController.writeSIGCurrentTime(this@writeSIGTime)
            BluetoothController.canWriteSIGDateTime(services) -> BluetoothController.writeSIGDateTime(this@writeSIGTime, Date())
            else -> Single.just(BLEStandard.CurrentTimeService.getCurrentTime())
        }
    }
}
