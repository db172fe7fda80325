package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * A pairing controller for Welch Allyn devices. It exchanges the password and random number,
 * writes the verification code and then sends the disconnect message. No measurements are emitted.
 */

internal class RxBleWelchAllynPairingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGPairingController<Measurement>(device, peripheral) {
    override fun handleConnection(connection: RxBleConnection): Observable<Measurement> {
        // The verification-code write must succeed before the disconnect message is sent. The
        // stream then completes without any measurement. The timeout is in seconds and covers the
        // whole sequence, including waiting for the device's notifications.
        return doPairing(bluetoothDevice, connection, bluetoothPeripheral)
            .flatMapCompletable { Completable.complete() }
            .andThen(writeDisconnect(connection))
            .andThen(Observable.empty<Measurement>())
            .timeout(bluetoothPeripheral.readingTimeoutInterval.toLong(), TimeUnit.SECONDS)
    }

    companion object {
        /**
         * This method saves the password to
         * @see [BluetoothPeripheral.setSessionData]
         *
         * @param pair input stream to filter and use as password
         */
        private fun getPassword(pair: Observable<ByteArray>, bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: RxBleDevice): Single<ByteArray> {
            // Only notifications whose first byte is 0xA0 carry the password. That marker byte is
            // stripped, and an empty notification would throw on the index.
            return pair.filter { byteArray -> byteArray[WelchAllynHelper.WELCH_ALLYN_PAIRING_COMMAND_BYTE_OFFSET] == WelchAllynHelper.WELCH_ALLYN_COMMAND_PASSWORD }
                .map { byteArray -> byteArray.copyOfRange(1, byteArray.size) }
                .doOnNext {
                    // Stored under the device's MAC address, so later sessions can look up the
                    // password by the key "password".
                    val mapData = ConcurrentHashMap<String, Any>()
                    mapData["password"] = it
                    bluetoothPeripheral.setSessionData(bluetoothDevice.macAddress, mapData)
                }
                .doOnNext { BelnovelLog.i("Got Password") }
                .firstOrError()
        }

        fun getVerificationCode(device: RxBleDevice, connection: RxBleConnection, bluetoothPeripheral: BluetoothPeripheral, pair: Observable<ByteArray>): Single<ByteArray> {
            val password = getPassword(pair, bluetoothPeripheral, device)
            val randomNum = WelchAllynHelper.getRandomNumber(pair)
            val accountID = writeAccountID(connection)

            // zip subscribes to all three at once, so the account ID write runs while the password
            // and random number are still awaited. Its result is ignored, but an error from any of
            // the three fails the pairing.
            return Single.zip(password, randomNum, accountID) { pw, rndNum, _ ->
                WelchAllynHelper.createVerificationCode(pw, rndNum)
            }
        }

        /**
         * Start to look for the password and random number and handle it
         *
         * @param connection connection for a ble characteristic
         * @return single with the written verification code
         */
        private fun doPairing(device: RxBleDevice, connection: RxBleConnection, bluetoothPeripheral: BluetoothPeripheral): Single<ByteArray> {
            val setup = setupIndications(connection, bluetoothPeripheral)
            // Only the first emitted notification stream is used. If setup completes without
            // emitting, firstOrError raises an error.
            return setup.flatMapSingle { pair ->
                getVerificationCode(device, connection, bluetoothPeripheral, pair)
                    .flatMap { connection.writeCharacteristic(WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, it) }
            }.firstOrError()
        }

        /**
         * Start a listener to listen for the password and random number
         *
         * @param connection connection for a ble characteristic
         * @return observable with the pairing notifications
         */
        private fun setupIndications(connection: RxBleConnection, bluetoothPeripheral: BluetoothPeripheral): Observable<Observable<ByteArray>> {
            val register = WelchAllynHelper.registerForPairing(connection)
            val enableIndication = connection.setupIndication(bluetoothPeripheral.characteristic)
            // Emits only once both sources have emitted, passing on the pairing notification
            // stream and discarding the indication's value.
            return Observable.zip(register, enableIndication) { pairingNotifications, _ -> pairingNotifications }
        }

        /**
         * Writes the account id to welch allyn
         *
         * @param connection connection for a ble characteristic
         * @return single with the write characteristic byte array
         */
        private fun writeAccountID(connection: RxBleConnection): Single<ByteArray> {
            return connection.writeCharacteristic(
                WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, byteArrayOf(
                    0x21.toByte(),
                    0xBA.toByte(),
                    0x43.toByte(),
                    0xDC.toByte(),
                    0x65.toByte()
                )
            )
        }

        /**
         * Sends a unpair (disconnect message) to the welch allyn device
         *
         * @param connection connection for a ble characteristic
         */
        private fun writeDisconnect(connection: RxBleConnection): Completable {
            // Errors are dropped here, so a failed disconnect write never fails a pairing whose
            // verification code was already written.
            return connection.writeCharacteristic(
                WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE,
                byteArrayOf(WelchAllynHelper.WELCH_ALLYN_COMMAND_DISCONNECT)
            ).ignoreElement().onErrorComplete()
        }
    }
}
