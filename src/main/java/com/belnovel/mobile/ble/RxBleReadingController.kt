/*
 * Turns notifications or reads from one peripheral's characteristic into typed measurements.
 * Subclasses override the three hooks: the byte check, parseRecord and the record check. Errors
 * from the base device flow come out as BelnovelBluetoothException.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.concurrent.TimeoutException

/**
 * The base controller for capturing/translating reading values
 */
open class RxBleReadingController<R : Measurement> internal constructor(
  device: RxBleDevice,
  peripheral: BluetoothPeripheral
) : RxBleController<R>(device, peripheral) {

  /**
   * @return true if bytes should be passed through [parseRecord]
   */
  open fun isValidBytes(bytes: ByteArray): Boolean {
    return bytes.isNotEmpty()
  }

  /**
   * Converts the raw byte array from the characteristic into a typed reading value
   */
  open fun parseRecord(bytes: ByteArray): R {
    // Subclasses must override this, or the first valid byte array makes handleConnection emit
    // this exception.
    throw UnsupportedOperationException()
  }

  /**
   * @return true if the reading should be emitted
   */
  open fun isValidRecord(record: R): Boolean {
    return true
  }

  /**
   * Convert all incoming characteristic bytes to typed readings through [parseRecord]
   */
  override fun handleConnection(connection: RxBleConnection): Observable<R> {
    // Each byte array goes through a fixed sequence: empty arrays are dropped, the rest are
    // parsed, and records rejected by isValidRecord are dropped.
    return BluetoothController.findRxCharacteristic(connection, bluetoothPeripheral.characteristic)
        .flatMapObservable(connection.characteristicReader())
        .filter(this::isValidBytes)
        .map(this::parseRecord)
        .filter(this::isValidRecord)
  }

  /**
   * Override the base RxBleController behavior to wrap errors in [BelnovelBluetoothException].
   */
  override fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<R>> {
    // An error that is already a BelnovelBluetoothException passes through unchanged, so it is
    // never wrapped twice. A TimeoutException becomes ReadingTimeout, and any other error becomes
    // CommunicationFailure.
    return super.prepareRxDevice(device)
        .onErrorResumeNext { it: Throwable ->
          when (it) {
            is BelnovelBluetoothException -> Observable.error(it)
            is TimeoutException -> Observable.error(BelnovelBluetoothException(BluetoothError.ReadingTimeout, cause = it))
            else -> Observable.error(BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = it))
          }
        }
  }
}
