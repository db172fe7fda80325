/*
 * Encodes and decodes the byte protocol of Welch Allyn devices over RxAndroidBle. Pairing is a
 * challenge exchange: registerForPairing subscribes to indications, getRandomNumber picks out the
 * device's random-number packet, and createVerificationCode XORs it with a stored password. The
 * same Jan 1, 2010 baseline is used to encode the phone's clock in writeTime and to turn reading
 * timestamps into dates in parseBloodPressure and parseWeight.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import kotlin.experimental.xor

object WelchAllynHelper {

    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR = 2010
    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH = GregorianCalendar.JANUARY
    /**
     * JANUARY is 0, so this is day-of-month 1.
     */
    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY = GregorianCalendar.JANUARY + 1

    private const val WELCH_ALLYN_READING_WEIGHT_OFFSET = 1

    /**
     * Weight packets carry a 4-byte float at byte 1, so the timestamp follows at byte 5.
     */
    private const val WELCH_ALLYN_READING_TIMESTAMP_FOR_WEIGHT_OFFSET = 5

    private const val WELCH_ALLYN_READING_SYSTOLIC_OFFSET = 1
    private const val WELCH_ALLYN_READING_DIASTOLIC_OFFSET = 3

    /**
     * Blood pressure layout: systolic at bytes 1–2, diastolic at bytes 3–4, timestamp at bytes
     * 7–10 and heart rate at bytes 11–12.
     */
    private const val WELCH_ALLYN_READING_HEART_RATE_OFFSET = 11

    private const val WELCH_ALLYN_READING_TIMESTAMP_FOR_BP_OFFSET = 7

    const val WELCH_ALLYN_COMMAND_PASSWORD: Byte = 0xA0.toByte()
    const val WELCH_ALLYN_COMMAND_DISCONNECT: Byte = 0x22.toByte()
    private const val WELCH_ALLYN_COMMAND_SET_DATE_TIME: Byte = 0x02.toByte()
    private const val WELCH_ALLYN_COMMAND_VERIFY: Byte = 0x20.toByte()

    private const val WELCH_ALLYN_COMMAND_RANDOM_NUMBER: Byte = 0xA1.toByte()

    internal val WELCH_ALLYN_PAIRING_CHARACTERISTIC_READ: UUID =
        UUID.fromString("00008A82-0000-1000-8000-00805F9B34FB")
    internal val WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE: UUID =
        UUID.fromString("00008A81-0000-1000-8000-00805F9B34FB")
    internal val WELCH_ALLYN_BATTERY_CHARACTERISTIC: UUID =
        UUID.fromString("00008A22-0000-1000-8000-00805F9B34FB")

    const val WELCH_ALLYN_PAIRING_COMMAND_BYTE_OFFSET = 0
    const val WELCH_ALLYN_PAIRING_DATA_BYTE_OFFSET = 1

    const val WELCH_ALLYN_PAIRING_COMMAND_BYTE_LEN = 1
    const val WELCH_ALLYN_PAIRING_DATA_BYTE_LEN = 4
    /**
     * One command byte plus four data bytes gives 5, the length of both the verification code and
     * random-number packets.
     */
    const val WELCH_ALLYN_PAIRING_RESPONSE_BYTE_LEN =
        WELCH_ALLYN_PAIRING_COMMAND_BYTE_LEN + WELCH_ALLYN_PAIRING_DATA_BYTE_LEN

    private const val TIME_UNIT_MS_PER_SEC = 1000L

    /*
     * sensor time is encoded starting from GregorianCalendar Jan 1, 2010
     * we compute the offset and create the Date object
     */
    private fun getDateFrom2010Offset(timestampOfMeasurement: BigDecimal): Date {
        // A zero timestamp is rejected with IllegalStateException, which propagates out of both
        // parse methods.
        if (BigDecimal.ZERO == timestampOfMeasurement) {
            throw IllegalStateException("tried to convert uninitialized measurement date")
        }

        // GregorianCalendar uses the JVM default time zone, so the baseline is local midnight and
        // shifts with the device's zone.
        val offset = GregorianCalendar(
            WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR,
            WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH,
            WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY
        ).time.time

        // For example, a timestamp of 86400 gives baseline plus 86,400,000 ms, which is Jan 2,
        // 2010.
        val timestampEpoch = timestampOfMeasurement.toLong() * TIME_UNIT_MS_PER_SEC + offset
        return Date(timestampEpoch)
    }

    // welch allyn devices encode timestamp as seconds offset off a baseline
    private fun getTimeOffset(): ByteArray {
        val baselineDate = GregorianCalendar(
            WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR,
            WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH,
            WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY
        ).time

        // Integer division truncates to whole seconds.
        val offsetSeconds = (Date().time - baselineDate.time) / TIME_UNIT_MS_PER_SEC

        // ByteBuffer is big-endian by default, so allBytes[0] is the most significant byte; the
        // return below reverses them, turning 0x12345678 into the payload 02 78 56 34 12.
        val allBytes = ByteBuffer.allocate(4).putInt(offsetSeconds.toInt()).array()

        /*
         * the time payload is the set date/time command byte followed by
         * the 4 bytes of the seconds offset in little-endian order
         */
        return byteArrayOf(
            WELCH_ALLYN_COMMAND_SET_DATE_TIME,
            allBytes[3],
            allBytes[2],
            allBytes[1],
            allBytes[0]
        )
    }

    /**
     * For example, password 01 02 03 04 with random number 10 20 30 40 gives 20 11 22 33 44.
     */
    internal fun createVerificationCode(password: ByteArray, rNumber: ByteArray): ByteArray {
        val verificationCode = ByteArray(WELCH_ALLYN_PAIRING_RESPONSE_BYTE_LEN)
        verificationCode[0] = WELCH_ALLYN_COMMAND_VERIFY
        // Both arrays need at least four bytes, and any beyond the fourth are ignored.
        verificationCode[1] = (password[0] xor rNumber[0])
        verificationCode[2] = (password[1] xor rNumber[1])
        verificationCode[3] = (password[2] xor rNumber[2])
        verificationCode[4] = (password[3] xor rNumber[3])
        return verificationCode
    }

    internal fun getPasswordFromSessionData(welchAllynPeripheral: BluetoothPeripheral, address: String): ByteArray? {
        // Returns null when no session data or password entry exists; a stored value of another
        // type throws ClassCastException at the cast.
        return welchAllynPeripheral.getSessionData(address)?.get("password") as ByteArray?
    }

    /**
     * Packets whose first byte is 0xA1 yield bytes 1 to 4 (copyOfRange excludes index 5). The
     * Single errors if the stream ends with no match, and an empty or shorter packet throws on
     * indexing.
     */
    internal fun getRandomNumber(observable: Observable<ByteArray>): Single<ByteArray> =
        observable
            .filter { it[WELCH_ALLYN_PAIRING_COMMAND_BYTE_OFFSET] == WELCH_ALLYN_COMMAND_RANDOM_NUMBER }
            .map { it.copyOfRange(WELCH_ALLYN_PAIRING_DATA_BYTE_OFFSET, WELCH_ALLYN_PAIRING_RESPONSE_BYTE_LEN) }
            .doOnNext { }
            .firstOrError()

    internal fun parseBloodPressure(bytes: ByteArray): BloodPressureMeasurement {
        val systolic = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_SYSTOLIC_OFFSET)
        val diastolic = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_DIASTOLIC_OFFSET)
        val hr = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_HEART_RATE_OFFSET)
        val timestamp = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT32, WELCH_ALLYN_READING_TIMESTAMP_FOR_BP_OFFSET)
        val instant = getDateFrom2010Offset(timestamp).toInstant()
        // The whole packet is kept as rawAdcMeasurements alongside the parsed values.
        return BloodPressureMeasurement(systolic, diastolic, hr, rawAdcMeasurements = bytes, timestamp = instant)
    }

    internal fun parseWeight(bytes: ByteArray): BodyWeightMeasurement {
        val weight = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_FLOAT, WELCH_ALLYN_READING_WEIGHT_OFFSET, false)
        val timestamp = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT32, WELCH_ALLYN_READING_TIMESTAMP_FOR_WEIGHT_OFFSET, false)
        return BodyWeightMeasurement(weightOnscale = weight, rawAdcMeasurements = bytes, timestamp = getDateFrom2010Offset(timestamp).toInstant())
    }

    /**
     * The outer Observable emits the notification stream once the indication is set up.
     */
    internal fun registerForBattery(connection: RxBleConnection): Observable<Observable<ByteArray>> =
        connection.setupIndication(WELCH_ALLYN_BATTERY_CHARACTERISTIC)

    /**
     * QUICK_SETUP emits the notification stream before the descriptor write finishes, so a
     * random-number indication sent right away is not missed.
     */
    internal fun registerForPairing(connection: RxBleConnection): Observable<Observable<ByteArray>> =
        connection.setupIndication(WELCH_ALLYN_PAIRING_CHARACTERISTIC_READ, NotificationSetupMode.QUICK_SETUP)

    /**
     * ignoreElement drops the written bytes that the write emits, so the Completable only signals
     * success or error.
     */
    internal fun writeTime(connection: RxBleConnection): Completable =
        connection.writeCharacteristic(WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, getTimeOffset())
            .ignoreElement()
}
