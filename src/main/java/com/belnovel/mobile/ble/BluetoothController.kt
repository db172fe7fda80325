/*
 * GATT helpers shared by the controllers: characteristic lookup and subscription, and the SIG
 * time writes (Current Time 2A2B, Date Time 2A08).
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import java.util.Date
import java.util.UUID

object BluetoothController {
    private val CURRENT_TIME: UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("2A2B")
    private val DATE_TIME: UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("2A08")
    private const val WRITABLE = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE

    /**
     * The values of the characteristic, by notification or, when it only indicates, by indication.
     */
    @JvmStatic
    fun setupCharacteristic(connection: RxBleConnection, uuid: UUID): Observable<ByteArray> =
        connection.setupCharacteristic(uuid).flatMap { it }

    @JvmStatic
    fun findRxCharacteristic(connection: RxBleConnection, uuid: UUID): Single<BluetoothGattCharacteristic> =
        connection.discoverServices().flatMap { it.getCharacteristic(uuid) }

    @JvmStatic
    fun findCharacteristic(services: RxBleDeviceServices, uuid: UUID): BluetoothGattCharacteristic? =
        services.bluetoothGattServices.firstNotNullOfOrNull { it.getCharacteristic(uuid) }

    @JvmStatic
    fun canWriteSIGCurrentTime(services: RxBleDeviceServices): Boolean =
        (findCharacteristic(services, CURRENT_TIME)?.properties ?: 0) and WRITABLE != 0

    @JvmStatic
    fun canWriteSIGDateTime(services: RxBleDeviceServices): Boolean =
        (findCharacteristic(services, DATE_TIME)?.properties ?: 0) and WRITABLE != 0

    @JvmStatic
    fun writeSIGCurrentTime(connection: RxBleConnection): Single<ByteArray> =
        connection.writeCharacteristic(CURRENT_TIME, BLEStandard.CurrentTimeService.getCurrentTime())

    @JvmStatic
    fun writeSIGDateTime(connection: RxBleConnection, date: Date): Single<ByteArray> =
        connection.writeCharacteristic(DATE_TIME, BLEStandard.DateTime.get(date))
}

/**
 * Reads a characteristic: its notifications or indications when it has them, else one read.
 */
internal fun RxBleConnection.characteristicReader(): (BluetoothGattCharacteristic) -> ObservableSource<ByteArray> = { characteristic ->
    val subscribable = BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
    if (characteristic.properties and subscribable != 0) setupCharacteristic(characteristic.uuid).flatMap { it }
    else readCharacteristic(characteristic).toObservable()
}

object CompatBluetoothUuid {
    /**
     * The full UUID of a 16-bit SIG code such as "2A35", on the Bluetooth base UUID.
     */
    @JvmStatic
    fun getUUIDfrom16BitCode(code: String): UUID = UUID.fromString("0000${code.padStart(4, '0')}-0000-1000-8000-00805f9b34fb")
}

class BluetoothControllerResult<M>(val device: com.polidea.rxandroidble2.RxBleDevice, val peripheral: BluetoothPeripheral,
                                   val measurements: List<M>, val metadata: BluetoothControllerMetadata?)

/**
 * Who the device is: [identifier] (its serial number, else its address) and its Device
 * Information strings by 16-bit code ("2A29" manufacturer, "2A24" model, ...).
 */
class BluetoothControllerMetadata(val identifier: String, val deviceInformation: Map<String, Any?>)

class AgamatrixSettings(val dateFormat: ByteArray, val timeFormat: ByteArray, val unit: ByteArray)

class ChoiceMMedCryptoFailedException(message: String, val response: ByteArray) :
    BelnovelBluetoothException(BluetoothError.CommunicationFailure, message)

/**
 * The device dropped the connection on the verification code: the stored password is not its own.
 */
class WelchAllynVerificationFailedException : BelnovelBluetoothException(BluetoothError.CommunicationFailure, "Welch Allyn verification failed")
