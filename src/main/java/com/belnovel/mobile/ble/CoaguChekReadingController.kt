/*
 * Reads INR measurements over BLE from a device that stores encrypted 60-byte records by index. On
 * connection it reads the device's latest index and subscribes to reading notifications and status
 * indications. It then writes each index from the stored anchor up to the latest one, and sends
 * each write only after an Idle or Done status. Each record is decrypted with the user's AES key,
 * checked against its RIPEMD128 digest and parsed into an INRMeasurement. The anchor is saved only
 * after every requested reading arrives, and a config write ends each session, including one with
 * no readings.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.ByteUtil
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.time.Clock
import java.time.Instant
import java.util.Arrays
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * encryptionKey may contain separators, because decryption keeps only its letters and digits and
 * then needs exactly 32 of them; clock sets the offset applied to every parsed timestamp.
 */
class CoaguChekReadingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val encryptionKey: String,
    private val clock: Clock = Clock.systemDefaultZone()
) : RxBleReadingController<INRMeasurement>(device, peripheral) {
    /**
     * Each setup observable yields one item, and zip combines the three into one inner observable
     * of raw records; flatMap flattens it, and each record is decrypted in arrival order.
     */
    override fun handleConnection(connection: RxBleConnection): Observable<INRMeasurement> =
        Observable.zip(
            connection.getCoagIndex(),
            connection.observeReadings(),
            connection.observeStatus()
        ) { index: Short, readings: Observable<ByteArray>, status: Observable<CoaguChekStatus> ->
            val requested = if (index == 0.toShort()) {
                // An index of zero means the device holds no records, so nothing is requested and
                // only the config write runs.
                Observable.empty<ByteArray>()
            } else {
                // The stored anchor is clamped to at least 1, so a missing or zero value starts at
                // index 1. With anchor 3 and index 7, indices 3 to 7 are requested. An anchor past
                // the index (the meter's memory was cleared) also starts again at 1.
                val anchor = max(1, BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress)).let { if (it > index) 1 else it }
                BelnovelLog.i("Anchor: $anchor")
                connection.requestReadings(anchor, index, readings, status).doOnComplete {
                    // The anchor is saved only on completion, so an interrupted transfer repeats
                    // the same range. The range is inclusive, so the next session requests this
                    // last index again.
                    BLESharedPrefsManager.saveAnchorForDevice(bluetoothDevice.macAddress, index.toInt())
                }
            }
            // concatWith runs this write only after the requested readings complete, and
            // ignoreElement keeps it from adding records to the stream.
            requested.concatWith(connection.writeCharacteristic(COAG_CONFIG_UUID, byteArrayOf(1)).ignoreElement())
        }.completeOnChildCompletion()
            .flatMap { it }
            .map { bytes -> parseRecord(bytes) }
            .doOnError { e ->
                // A key that fails to decrypt is discarded so the user can enter it again
                if (e is BelnovelBluetoothException && e.error == BluetoothError.InvalidUserStoredData) {
                    bluetoothPeripheral.storePeripheralDataForDevice(
                        bluetoothDevice.macAddress,
                        "UserDefinedEncryptionKey",
                        null
                    )
                }
            }

    /**
     * Decrypts the record before parsing it, using the key and clock given to the constructor.
     */
    override fun parseRecord(bytes: ByteArray): INRMeasurement =
        bytes.decryptCoaguChekMeasurement(encryptionKey, clock)

    companion object {

        // Runs once, when the companion object is first used. A failure is only logged, so a later
        // digest lookup throws NoSuchAlgorithmException, which decryptBytes reports as NoReading.
        init {
            try {
                BelnovelLog.d("Checking RIPEMD128 implementation")
                MessageDigest.getInstance("RIPEMD128")
                BelnovelLog.d("RIPEMD128 implementation confirmed")
            } catch (e: NoSuchAlgorithmException) {
                BelnovelLog.d("Missing RIPEMD128 implementation")
                BelnovelLog.v("Validating SpongyCastle Provider")
                // The provider is added only when none named SC is registered, so it is never
                // added twice.
                if (Security.getProvider("SC") == null) {
                    BelnovelLog.d("Adding SpongyCastle Provider")
                    try {
                        Security.addProvider(BouncyCastleProvider())
                        BelnovelLog.d("SpongyCastle provider added")
                    } catch (e: Exception) {
                        BelnovelLog.e(e)
                        BelnovelLog.w("Failed to add SpongyCastle provider")
                    }
                } else {
                    BelnovelLog.d("SpongyCastle Provider validated")
                }
            }
        }

        internal val COAG_SERVICE_UUID: UUID = UUID.fromString("1DBDFF00-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_READING_UUID: UUID = UUID.fromString("1DBDFF01-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_INDEX_UUID: UUID = UUID.fromString("1DBDFF02-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_STATUS_UUID: UUID = UUID.fromString("1DBDFF03-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_CONFIG_UUID: UUID = UUID.fromString("1DBDFF04-5179-DAA5-9A99-1DE5BF78A36E")

        // Expects decrypted plaintext and reads little-endian fields at fixed byte offsets 4, 19
        // and 24.
        internal fun ByteArray.asCoaguChekMeasurement(clock: Clock = Clock.systemDefaultZone()): INRMeasurement {
            val buffer = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)
            // Device timestamps count seconds from 2001-01-01T00:00:00Z
            val timestamp = Instant.ofEpochSecond((buffer.getInt(4) + 978307200).toLong())
            buffer.getInt(8)

            // A single signed byte in tenths: 25 gives a reading of 2.5.
            val rawValue = buffer.get(19)

            val reading = BigDecimal.valueOf(rawValue.toLong()).movePointLeft(1)

            // A stored value of 1 means there is no correction time; any other value is read as a
            // device timestamp.
            val correctionTime = buffer.getInt(24).let { rawCorrectionTime ->
                if (rawCorrectionTime == 1) {
                    null
                } else {
                    Instant.ofEpochSecond((rawCorrectionTime + 978307200).toLong())
                }
            }

            // With a correction time, the offset is the seconds from that time to now. Without
            // one, it is the clock zone's UTC offset: a zone at UTC+1 gives 3600, which moves the
            // timestamp forward one hour.
            val offset = correctionTime?.let {
                clock.instant().epochSecond - it.epochSecond
            } ?: clock.zone.rules.getOffset(clock.instant()).totalSeconds.toLong()

            return INRMeasurement(
                reading,
                this,
                timestamp.plusSeconds(offset)
            )
        }

        internal fun ByteArray.decryptCoaguChekMeasurement(key: String, clock: Clock = Clock.systemDefaultZone()): INRMeasurement =
            decryptBytes(key).asCoaguChekMeasurement(clock)

        private fun ByteArray.decryptBytes(key: String): ByteArray {
            // A record must be exactly 60 bytes: 44 encrypted bytes followed by 16 trailing bytes.
            if (size != 60) throw BelnovelBluetoothException(BluetoothError.NoReading, "Invalid payload length")

            val encryptedReading = take(size - 16).toByteArray()
            // The trailing 16 bytes are the IV and also the RIPEMD128 digest of the first 44 plaintext bytes
            val iv = takeLast(16).toByteArray()
            try {
                val spec = IvParameterSpec(iv)
                // Only letters and digits are kept, so a key such as "0011-2233-..." is accepted.
                // The 32 hex characters then become a 16-byte AES key.
                val trimmedKey = key.filter { it.isLetterOrDigit() }
                if (trimmedKey.length != 32) throw BelnovelBluetoothException(
                    BluetoothError.InvalidUserStoredData,
                    "Invalid encryption key"
                )
                val secretKey = SecretKeySpec(ByteUtil.hexStringToByteArray(trimmedKey), "AES")
                // CFB8 with no padding returns one output byte per input byte, so the 44 encrypted
                // bytes give 44 plaintext bytes.
                val cipher = Cipher.getInstance("AES/CFB8/NoPadding").apply {
                    init(Cipher.DECRYPT_MODE, secretKey, spec)
                }
                val md = MessageDigest.getInstance("RIPEMD128")
                return cipher.doFinal(encryptedReading).also {
                    // A wrong key does not make the cipher fail. It yields plaintext whose digest
                    // does not match the trailing bytes, and this check reports that as
                    // InvalidUserStoredData.
                    if (!Arrays.equals(md.digest(it.copyOfRange(0, 44)), copyOfRange(44, 60))) {
                        throw BelnovelBluetoothException(BluetoothError.InvalidUserStoredData, "Invalid encryption key")
                    }
                }
            } catch (error: NoSuchAlgorithmException) {
                // A missing cipher or digest is reported as NoReading rather than as a key error,
                // so the stored key is kept.
                throw BelnovelBluetoothException(BluetoothError.NoReading, cause = error)
            } catch (error: InvalidKeyException) {
                throw BelnovelBluetoothException(BluetoothError.InvalidUserStoredData, "Invalid encryption key", error)
            }
        }

        private fun RxBleConnection.getCoagIndex(): Observable<Short> =
            BluetoothController.setupCharacteristic(this, COAG_INDEX_UUID).map {
                // The first two bytes are read as a little-endian short: 07 00 gives index 7.
                ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).short
            }

        // Each reading arrives split across three notifications
        private fun RxBleConnection.observeReadings(): Observable<Observable<ByteArray>> {
            // buffer(3) joins every three consecutive notifications, in arrival order, into one
            // record; it groups by count only.
            return setupNotification(COAG_READING_UUID).map {
                it.buffer(3).map { chunks -> chunks.fold(ByteArray(0)) { acc, chunk -> acc + chunk } }
            }
        }

        private fun RxBleConnection.observeStatus(): Observable<Observable<CoaguChekStatus>> {
            // The first byte is used as a CoaguChekStatus ordinal: 2 maps to Idle and 4 to Done.
            return setupIndication(COAG_STATUS_UUID, NotificationSetupMode.QUICK_SETUP).map { rawStatuses ->
                rawStatuses.map { rawStatus -> CoaguChekStatus.entries[rawStatus[0].toInt()] }
            }
        }

        // Writes each requested index once the device reports it is ready for the next one
        private fun RxBleConnection.requestReadings(
            from: Int, to: Short, readings: Observable<ByteArray>,
            status: Observable<CoaguChekStatus>
        ): Observable<ByteArray> {
            // The count includes both ends: from 3 to 7 gives 5.
            val readingCount = to - from + 1
            val requests =
                Observable.zip(
                    Observable.range(from, readingCount),
                    status.filter { it == CoaguChekStatus.Idle || it == CoaguChekStatus.Done },
                    BiFunction<Int, CoaguChekStatus, Int> { index, _ -> index }
                )
                    .flatMapCompletable {
                        writeCharacteristic(
                            COAG_INDEX_UUID,
                            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(it.toShort()).array()
                        ).ignoreElement()
                    }
            // The requests emit no items, so take counts only records. It ends the stream, and
            // with it the requests, once readingCount records have arrived.
            return readings.mergeWith(requests).take(readingCount.toLong()).doOnSubscribe {
                BelnovelLog.i("Requesting $readingCount readings from $from to $to")
            }
        }

        // Declaration order matters, because constants are looked up by the ordinal sent in the
        // first status byte.
        enum class CoaguChekStatus {
            NoCode,
            ReadingData,
            Idle,
            SendingData,
            Done,
            Error,
            InvalidIndex,
            BondingSuccess
        }

    }

}
