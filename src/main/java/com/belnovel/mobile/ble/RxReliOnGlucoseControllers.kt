/*
 * Holds the time-sync pieces for a glucose meter whose time characteristic differs between two
 * firmware generations. getTime builds the write payload from the current local time. setTime
 * reads the firmware revision, picks the V1 or V2 characteristic, enables notifications on it and
 * hands both to syncTime.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

const val CUSTOM_SERVICE_V1 = "0000FFF0-0000-1000-8000-00805F9B34FB"
const val CUSTOM_SERVICE_V2 = "C4DEA010-5A9D-11E9-8647-D663BD873D93"

/**
 * This is the standard Bluetooth SIG Software Revision String characteristic, which setTime reads
 * to choose the time characteristic.
 */
const val SOFTWARE_REVISION_CHARACTERISTIC = "00002A28-0000-1000-8000-00805F9B34FB"

const val TIME_SYNC_CHARACTERISTIC_WRITE_V1 = "0000FFF1-0000-1000-8000-00805F9B34FB"
const val TIME_SYNC_CHARACTERISTIC_WRITE_V2 = "C4DEA3BC-5A9D-11E9-8647-D663BD873D93"
private const val CUSTOM_SERVICE_WRITE_OP_CODE: Byte = -64
private const val CUSTOM_SERVICE_WRITE_OPERATOR: Byte = 3
private const val CUSTOM_SERVICE_WRITE_OPERAND: Byte = 1
private const val CUSTOM_SERVICE_WRITE_NULL: Byte = 0

/**
 * The 10-byte buffer holds four header bytes and six date and time bytes, so array() returns it
 * full. The year is a little-endian uint16, each other field keeps only its low 8 bits through
 * toByte, and the time is taken in the phone's default zone.
 */
internal fun getTime(): ByteArray {
    val now = ZonedDateTime.now(ZoneId.systemDefault())
    return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
            .put(CUSTOM_SERVICE_WRITE_OP_CODE)
            .put(CUSTOM_SERVICE_WRITE_OPERATOR)
            .put(CUSTOM_SERVICE_WRITE_OPERAND)
            .put(CUSTOM_SERVICE_WRITE_NULL)
            .putShort(now.year.toShort())
            .put(now.monthValue.toByte())
            .put(now.dayOfMonth.toByte())
            .put(now.hour.toByte())
            .put(now.minute.toByte())
            .array()
}

// Devices with a software revision below 1.5 use the V1 time sync characteristic.
internal fun RxBleConnection.setTime(): Completable = readCharacteristic(UUID.fromString(SOFTWARE_REVISION_CHARACTERISTIC)).flatMap {
    // For example, a revision "1.4.2" becomes "1.4", which is below 1.5 and selects V1, while
    // "1.5.0" selects V2. A revision shorter than three characters, or one that is not a number,
    // throws here, and flatMap passes that on as an error.
    val firmware = ByteUtil.bytesToString(it).substring(0, 3)
    val timeUuid = if (firmware.toFloat() < 1.5) {
        TIME_SYNC_CHARACTERISTIC_WRITE_V1
    } else {
        TIME_SYNC_CHARACTERISTIC_WRITE_V2
    }
    // firstOrError completes after the first item from syncTime and drops the notification
    // subscription. If no item comes, it fails with NoSuchElementException.
    setupNotification(UUID.fromString(timeUuid)).flatMap { syncTime(timeUuid, it) }.firstOrError()
}.ignoreElement()
