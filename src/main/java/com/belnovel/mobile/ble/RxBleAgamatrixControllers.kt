package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import io.reactivex.Single
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Characteristic for AuthControl
 *
 * Read to check the authorization state; 0 is written
 * to it when the lowest bit is not set.
 */
val AUTH_CONTROL_CHAR_UUID: UUID = UUID.fromString("5d90e5d2-e240-4503-a824-19b1eeab6b87")

/**
 * Characteristic for AuthFeatures
 *
 * Used to read the authorization features of the device.
 * The lowest bit decides whether the authorization is reset
 * before the license is written.
 */
val AUTH_FEATURE_CHAR_UUID: UUID = UUID.fromString("ca312059-b749-466d-9fc2-3b23f03bd3c4")

/**
 * Characteristic for AuthData
 *
 * The data from the license file is written to this characteristic.
 */
val AUTH_DATA_UUID: UUID = UUID.fromString("521cd437-67bb-4acc-9ff8-d2d39c5ca158")

/**
 * Characteristic for CustomTime
 *
 * The current GMT time and the local offset from UTC
 * are written to this characteristic.
 */
val CUSTOM_TIME_CHAR_UUID: UUID = UUID.fromString("5ec7ec13-0479-47fc-9d97-01e17afb4642")

/**
 * Characteristic for CustomSettingsDate
 *
 * Reading the date format stored on the device
 */
val CUSTOM_SETTINGS_DATE_UUID: UUID = UUID.fromString("783f700c-8152-4ea2-9a80-3cbd51c50a40")

/**
 * Characteristic for CustomSettingsTime
 *
 * Reading the time format stored on the device
 */
val CUSTOM_SETTINGS_TIME_UUID: UUID = UUID.fromString("c909a031-f513-4e21-8c2d-817c9fc2e46b")

/**
 * Characteristic for CustomSettingsUnit
 *
 * Reading the unit format stored on the device
 */
val CUSTOM_SETTINGS_UNIT_UUID: UUID = UUID.fromString("9a14aa21-3907-456a-a43d-3387de01a02a")

/**
 * Resets the authorization if the feature bit is set, then writes the license to the device.
 */
internal fun handleAuthorization(context: Context, rxBleConnection: RxBleConnection, licenseFilename: String): Completable {
    // Only bit 0 of the first feature byte matters. An empty read throws inside the lambda, which
    // RxJava turns into an error. Because of andThen, the license is written only after any reset
    // completes.
    return rxBleConnection.readCharacteristic(AUTH_FEATURE_CHAR_UUID).flatMapCompletable { features ->
        if (features[0].toInt() and 1 != 1) Completable.complete()
        else resetAuthorization(rxBleConnection)
    }.andThen(updateAuthorization(context, rxBleConnection, licenseFilename))
}

/**
 * Read the license text file from our assets and parse the
 * the contents of the file into a Byte Array.
 */
private fun readLicense(context: Context, licenseFilename: String): Single<ByteArray> =
    Single.create<ByteArray> { emitter ->
        try {
            // Only the first line of the asset is used and the rest is ignored. use closes the
            // reader even if reading fails.
            val line = context
                .assets
                .open(licenseFilename)
                .bufferedReader(StandardCharsets.UTF_8)
                .use { it.readLine() }

            // Any failure, from opening the asset to parsing the hex, reaches the emitter instead
            // of escaping create.
            emitter.onSuccess(ByteUtil.hexStringToByteArray(line))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

/**
 * Combining the reading of the various custom setting characteristics into one
 * class so we have a single way to access the settings.
 */
internal fun readSettings(connection: RxBleConnection): Single<AgamatrixSettings> {
    // These reads start only when the zipped Single is subscribed. If any of them fails, the whole
    // result fails.
    val dateTask = connection.readCharacteristic(CUSTOM_SETTINGS_DATE_UUID)
    val timeTask = connection.readCharacteristic(CUSTOM_SETTINGS_TIME_UUID)
    val unitTask = connection.readCharacteristic(CUSTOM_SETTINGS_UNIT_UUID)

    // zip passes the results by position, so the order date, time, unit must match the
    // AgamatrixSettings constructor.
    return Single.zip(dateTask, timeTask, unitTask, ::AgamatrixSettings)
}

/**
 * A Completable that writes 0 to the control characteristic unless its lowest bit is already set
 */
private fun resetAuthorization(connection: RxBleConnection): Completable {
    return connection.readCharacteristic(AUTH_CONTROL_CHAR_UUID).flatMapCompletable { authorization ->
        if (authorization[0].toInt() and 1 != 0) Completable.complete()
        else {
            // ignoreElement drops the echoed bytes and keeps only completion or error.
            connection.writeCharacteristic(AUTH_CONTROL_CHAR_UUID, byteArrayOf(0)).ignoreElement()
        }
    }
}

/**
 * Read the license from the assets and write it to the device.
 *
 * The license file holds a line of hex values which is
 * converted to bytes.
 */
private fun updateAuthorization(context: Context, connection: RxBleConnection, licenseFilename: String): Completable {
    // Single.create is lazy, so the asset is opened only on subscription, not when this is built.
    return readLicense(context, licenseFilename)
            // Write the byte array of data to the device
            .flatMap { data -> connection.writeCharacteristic(AUTH_DATA_UUID, data) }
            .ignoreElement()
}

internal fun writeCustomTime(connection: RxBleConnection): Completable {
    // The date fields are in GMT. The offset is taken separately from the system default zone.
    val now = ZonedDateTime.now(ZoneId.of("GMT"))

    // Building the byte array as Little Endian with the fields:
    //
    // 		year                             uint16
    // 		month                            uint8
    // 		day                              uint8
    // 		hour                             uint8
    // 		minute                           uint8
    // 		second                           uint8
    // 		minutes_offset_from_utc          int16
    //
    val data = ByteBuffer
        .allocate(9)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putShort(now.year.toShort()) // Year
        .put(now.monthValue.toByte()) // Month of year
        .put(now.dayOfMonth.toByte()) // Day of month
        .put(now.hour.toByte()) // Hour of day
        .put(now.minute.toByte()) // Minute of hour
        .put(now.second.toByte()) // Second of minute
        .putShort((ZonedDateTime.now().offset.totalSeconds / 60).toShort()) // Local offset from UTC in minutes
        .array()

    return connection.writeCharacteristic(CUSTOM_TIME_CHAR_UUID, data).ignoreElement()
}
