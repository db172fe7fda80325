/*
 * Extends the SIG weight-scale flow with a consent check. Readings are merged with a check of the
 * stored consent code for the last paired user. The stream stops once
 * BuererScaleTakeUntilPredicate holds, and BMI and height are cleared from every emitted reading.
 */
package com.belnovel.mobile.ble

import android.util.Pair
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable

class RxBuererScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral): RxBluetoothSIGWeightScaleController(device, peripheral) {
    override fun handleConnection(connection: RxBleConnection): Observable<BodyWeightMeasurement> {
        // Validate the previously paired user's consent code alongside the measurements
        return super.handleConnection(connection)
                .mergeWith(
                    getLastUserConsent(bluetoothPeripheral, bluetoothDevice.macAddress).first.let { userIndex ->
                        val consentCode = getLastUserConsent(bluetoothPeripheral, bluetoothDevice.macAddress).second
                        // The stored consent is looked up while the stream is built. A missing
                        // consent throws from handleConnection itself rather than becoming a
                        // stream error.
                        validateUserCode(connection, userIndex, consentCode)
                    }
                )
                .takeUntil(BuererScaleTakeUntilPredicate)
                .map(BmiHeightClearer)
    }

    private companion object {
        /**
         * Reads the session data stored for this device address and returns the pair of user index
         * and consent code.
         */
        private fun getLastUserConsent(bluetoothPeripheral: BluetoothPeripheral, address: String): Pair<Int, Int> {
            val sessionData = bluetoothPeripheral.getSessionData(address)
            if (sessionData != null) {
                val userIndex = sessionData["pairedUserIndex"] as Int
                // The consent code is looked up in consentCodes by the paired user index. A
                // missing key or map fails at the cast or the non-null assertion before the range
                // check.
                val consent = (sessionData["consentCodes"] as Map<*, *>?)!![userIndex]!! as Int
                // Both values must be positive; for example, user index 0 or consent 0 falls
                // through to the exception.
                if(userIndex > 0 && consent > 0)
                    return Pair(userIndex, consent)
            }
            throw RuntimeException("Missing Previous paired consent")
        }

        private fun validateUserCode(connection: RxBleConnection, userIndex: Int, consentCode: Int): Completable {
            // The check completes on the first validated response, and fails if the validator
            // rejects the response or the indication stream ends first.
            return connection.setupIndication(CompatBluetoothUuid.getUUIDfrom16BitCode("2A9F"))
                    .flatMap(ConsentIndicationHandler(connection, userIndex, consentCode))
                    .flatMapSingle(ConsentCodeValidator(userIndex, consentCode))
                    .firstOrError()
                    .ignoreElement()
        }
    }
}
