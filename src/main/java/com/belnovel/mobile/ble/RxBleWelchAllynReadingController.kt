/*
 * Turns a connection to a Welch Allyn device into a stream of parsed measurements.
 * handleConnection waits until both the pairing indications and the data indications are set up.
 * It then runs a verification exchange alongside the data stream: it combines the stored session
 * password with a random number taken from the pairing indications, writes the resulting code to
 * the pairing characteristic, and then writes the time. Incoming bytes are filtered with
 * isValidBytes and converted with parseRecord. Subclasses can override setupIndications to change
 * which indications are enabled.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

abstract class RxBleWelchAllynReadingController<R : Measurement>(device: RxBleDevice, peripheral: BluetoothPeripheral) : RxBleReadingController<R>(device, peripheral) {

    /**
     * By default this enables indications only on the peripheral's own characteristic. Overrides
     * must still return a single stream of indication streams.
     */
    internal open fun setupIndications(connection: RxBleConnection): Observable<Observable<ByteArray>> =
        connection.setupIndication(bluetoothPeripheral.characteristic)

    override fun handleConnection(connection: RxBleConnection): Observable<R> {

        val pairingObservable = WelchAllynHelper.registerForPairing(connection)

        val measurementSetupObservable = setupIndications(connection)


        // combineLatest emits only after both setup observables have emitted. flatMap then
        // subscribes to the merged inner stream, so the data flow and the verification run at the
        // same time.
        return Observable.combineLatest(pairingObservable, measurementSetupObservable, BiFunction<Observable<ByteArray>, Observable<ByteArray>, Observable<ByteArray>> {
            pairingObs, measurementIndications ->
                measurementIndications
                    .mergeWith(
                        sendVerification(bluetoothDevice, bluetoothPeripheral, connection, pairingObs)
                            .andThen(WelchAllynHelper.writeTime(connection))
                    )
                    .onErrorResumeNext { throwable: Throwable ->
                        if(throwable is BleDisconnectedException) {
                            Observable.error(WelchAllynVerificationFailedException())
                        }
                        else {
                            Observable.error(throwable)
                        }
                    }

        }).flatMap { indications -> indications }
            .filter {bytes ->
                isValidBytes(bytes)
            }
            .map { bytes ->
                parseRecord(bytes)
            }

    }

    private companion object {

        /**
         * Returns an error when there is no stored password for this MAC address, so verification
         * fails before anything is written.
         */
        private fun getPasswordFromSession(device: RxBleDevice, bluetoothPeripheral: BluetoothPeripheral): Single<ByteArray>  {
            val bytes = WelchAllynHelper.getPasswordFromSessionData(bluetoothPeripheral, device.macAddress)
            return if(bytes != null) {
                Single.just(bytes)
                     .doOnSuccess {
                         BelnovelLog.i("Password from session")
                     }
            } else {
                Single.error(BelnovelBluetoothException(BluetoothError.CommunicationFailure))
            }
        }

        private fun sendVerification(
            device: RxBleDevice,
            bluetoothPeripheral: BluetoothPeripheral,
            connection: RxBleConnection,
            pairingObservable: Observable<ByteArray>
        ): Completable {
            val passwordSource = getPasswordFromSession(device, bluetoothPeripheral)

            val randSource = WelchAllynHelper.getRandomNumber(pairingObservable)

            // zip waits for both the password and the random number. If either one fails, the
            // verification write never takes place.
            return Single.zip(passwordSource, randSource, BiFunction<ByteArray, ByteArray, ByteArray> { password, rand ->
                WelchAllynHelper.createVerificationCode(password, rand)
            })
                .flatMap { verification ->
                    connection.writeCharacteristic(WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, verification)
                }
                .ignoreElement()
        }



    }
}
