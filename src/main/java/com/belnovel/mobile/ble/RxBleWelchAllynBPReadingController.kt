/*
 * Reads blood pressure from a Welch Allyn characteristic and ends the reading stream quietly once
 * the device goes quiet.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class RxBleWelchAllynBPReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
  RxBleWelchAllynReadingController<BloodPressureMeasurement>(device, peripheral) {

  override fun handleConnection(connection: RxBleConnection): Observable<BloodPressureMeasurement> {
    // If two seconds pass with no reading, counted from subscription or from the last reading, the
    // timeout falls back to empty(). The stream then completes instead of failing with a
    // TimeoutException.
    return super.handleConnection(connection)
        .timeout(2, TimeUnit.SECONDS, Observable.empty())
  }

  override fun parseRecord(bytes: ByteArray): BloodPressureMeasurement = WelchAllynHelper.parseBloodPressure(bytes)
}
