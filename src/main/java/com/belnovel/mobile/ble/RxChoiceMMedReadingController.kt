/*
 * Reads one measurement over BLE by turning on notifications for four characteristics, pairing
 * through the first and taking readings from the fourth. Pairing writes a fixed command to a
 * separate characteristic, and the first channel-1 reply must match CRYPTO_CHECK exactly or the
 * whole stream fails. Channel-4 bytes are filtered, parsed and checked, and only the first valid
 * record is emitted.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class RxChoiceMMedReadingController<R : Measurement>(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBleReadingController<R>(device, peripheral) {
    companion object {
        private val PAIRING_VALUE = ByteArray(7).apply {
            set(0, 0xAA.toByte())
            set(1, 0x55.toByte())
            set(2, 0x04.toByte())
            set(3, 0xB1.toByte())
            set(4, 0x00.toByte())
            set(5, 0x00.toByte())
            set(6, 0xB5.toByte())
        }

        private const val channel1UUID = "CD01"
        private const val channel2UUID = "CD02"
        private const val channel3UUID = "CD03"
        private const val channel4UUID = "CD04"
        private const val WRITE_UUID = "CD20"
        internal val CRYPTO_CHECK: ByteArray = ByteUtil.hexStringToByteArray("55AA03B100B4")

        /**
         * Returns the bytes unchanged only on an exact byte-for-byte match; any other reply, empty
         * included, throws.
         */
        internal fun checkCrypto(bytes: ByteArray): ByteArray {
            if (CRYPTO_CHECK contentEquals bytes) {
                return bytes
            } else {
                throw ChoiceMMedCryptoFailedException("Unexpected Crypto value", bytes)
            }
        }

        /**
         * The write's completion emits no items, so take(1) waits for the first channel-1
         * notification. A write error or a failed check ends pairing with an error.
         */
        internal fun doPair(connection: RxBleConnection, channel1: Observable<ByteArray>): Completable {
            return channel1
                .mergeWith(
                    connection.writeCharacteristic(
                        CompatBluetoothUuid.getUUIDfrom16BitCode(WRITE_UUID),
                        PAIRING_VALUE
                    ).ignoreElement()
                )
                .map(Companion::checkCrypto)
                .take(1)
                .ignoreElements()
        }

    }

    override fun handleConnection(connection: RxBleConnection): Observable<R> {
        // zip waits until all four notification setups are ready. The streams for channels 2 and 3
        // go unused.
        return Observable.zip(
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(channel1UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(channel2UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(channel3UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(channel4UUID))
        ) { channel1, _, _, channel4 ->
            channel4.mergeWith(doPair(connection, channel1))
        }
            .flatMap { it }
            .filter {
                // exclude all invalid notifications
                isValidBytes(it)
            }
            .map {
                parseRecord(it)
            }
            .filter {
                isValidRecord(it)
            }
            .timeout(getBluetoothPeripheral().getReadingTimeoutInterval().toLong(), TimeUnit.SECONDS)
            .take(1)
    }
}
