/*
 * Builds RxJava scan streams from an RxBleClient for background scanning, foreground scanning of
 * one peripheral, and scanning for one known device by MAC address. Each entry point starts from
 * observeScanState, which emits the adapter state now and again on every change. It uses switchMap
 * to turn each state into either an error, an idle wait or a fresh scan, so any earlier scan is
 * dropped when the state moves. Stopping a scan is left to the subscriber disposing the stream.
 * Foreground scans record each result's scan time in the shared lastSeenTimes map under the device
 * MAC address.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * This class is responsible for creating an Rx scan chain for connections using a specified RxClient.
 * It does not handle stopping scans.
 */
internal class RxBlePeripheralScanner(
  private val client: RxBleClient,
  private val lastSeenTimes: MutableMap<String, Long>
) {

  /** Create an observable for capturing scans.
   * This gets chained into different external methods for returning scan results or connecting to devices
   */
  fun createScanObservable(
    scanSettings: ScanSettings,
    peripherals: Collection<BluetoothPeripheral>
  ): Observable<PeripheralScanResult> {
    // The same peripherals are used twice: the filters built here go to the platform scan, and the
    // predicate below checks each result again before it is mapped to a PeripheralScanResult.
    val filters = PeripheralScanHelper.createFilters(peripherals)
    return client.scanBleDevices(scanSettings, *filters.toTypedArray())
      .filter(peripheralFilter(peripherals))
      .map(peripheralResultMapper(peripherals))
      .doOnNext(scanResultLogger)
  }

  /** Observes scan state changes, starting with the current state */
  fun observeScanState(): Observable<RxBleClient.State> {
    // Merging with never() keeps this stream open even if the state-change stream completes, so
    // switchMap callers never see a completion from here. startWith puts the current state first.
    // distinctUntilChanged drops an event that repeats that state, so a scan is not restarted for
    // no change.
    return client.observeStateChanges()
        .mergeWith(
            Observable
                .never()
        )
        .startWith(client.state)
        .distinctUntilChanged()
  }

  /**
   * Scan for a specific peripheral device manually
   *
   * @return An Rx Observable for returning typed Scan Results
   */
  fun scanForDevice(bluetoothDevice: RxBleDevice, peripheral: BluetoothPeripheral): Observable<PeripheralScanResult> {

    // This filters by MAC address alone, so only this device's advertisements reach the mapper,
    // which tags them with the given peripheral.
    val withMacAddress = ScanFilter
        .Builder()
        .setDeviceAddress(bluetoothDevice.macAddress)
        .build()

    // A state change throws away the running scan: for example, READY then BLUETOOTH_NOT_ENABLED
    // ends the scan and emits BluetoothTurnedOff.
    return observeScanState()
        .switchMap {
          when (it) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE,
            RxBleClient.State.BLUETOOTH_NOT_ENABLED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff)
              )
            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.InvalidPermissions)
              )
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.LocationIsOff)
              )
            else -> client.scanBleDevices(foregroundScanSettings, withMacAddress)
          }
        }
        .map(deviceResultMapper(peripheral))
        .doOnNext(scanForDeviceLogger)
  }

  /** Scan in the background for the supplied peripherals. */
  fun scanInBackground(peripherals: Collection<BluetoothPeripheral>): Observable<PeripheralScanResult> {
    // Unlike the foreground scan, only an unavailable adapter is an error here. Disabled
    // Bluetooth, missing permission or location off map to never(), so the stream waits silently
    // and starts scanning once the state becomes READY.
    return observeScanState()
        .switchMap {
          when (it) {
            RxBleClient.State.READY -> createScanObservable(backgroundScanSettings, peripherals)
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> Observable.error(BluetoothStateException(it))
            else -> Observable.never()
          }
        }
  }

  /** Begins a foreground scan for a specified peripheral */
  fun scanInForeground(peripheral: BluetoothPeripheral): Observable<PeripheralScanResult> {
    return observeScanState()
        .switchMap {
          when (it) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE,
            RxBleClient.State.BLUETOOTH_NOT_ENABLED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff)
              )
            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.InvalidPermissions)
              )
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED ->
              Observable.error(
                  BelnovelBluetoothException(BluetoothError.LocationIsOff)
              )
            // Only READY starts a scan, using low-latency settings and just this peripheral.
            RxBleClient.State.READY -> createScanObservable(foregroundScanSettings, setOf(peripheral))
          }
        }.doOnNext {
          // The timeout below restarts with each result, so the stream fails with a
          // TimeoutException only after a full interval passes with no matching advertisement.
          lastSeenTimes[it.device.macAddress] = it.scanTime
        }
        .timeout(peripheral.connectionTimeoutInterval.toLong(), TimeUnit.SECONDS)
  }

  /**
   * Without an explicit callback type, this overload leaves that setting at the builder's default.
   */
  fun createScanObservable(peripherals: Collection<BluetoothPeripheral>): Observable<PeripheralScanResult> {
    val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .build()
    return createScanObservable(scanSettings, peripherals)
  }

  /**
   * The shared ScanSettings are built once and reused by every scanner instance.
   */
  companion object {

    /**
     * The settings to apply to and returned results when scanning for peripherals in the background
     */
    private val backgroundScanSettings =
        ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()


    /**
     * The settings to apply to and returned results when scanning for a peripheral in the foreground
     */
    private val foregroundScanSettings =
        ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
  }
}
