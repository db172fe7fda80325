/*
 * Reads body temperatures from a thermometer that follows the standard Bluetooth thermometer
 * profile but adds its own command characteristic. The inherited SIG controller parses each
 * reading, and ThermometerMeasurementMapper turns it into a BodyTemperatureMeasurement. prepareRxDevice
 * connects, gathers every reading into a list and pairs it with metadata that combines standard
 * device info with a serial number read through the custom characteristic. It emits one result and
 * then writes the disconnect command, and the whole chain runs under one timeout.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The standard thermometer's mapper copies the temperature, unit, raw data and time stamp of each
 * parsed measurement, so no value is changed on the way.
 */
internal class RxForacareThermometerReadingController(
        device: RxBleDevice,
        peripheral: BluetoothPeripheral
) : RxBluetoothSIGThermometerController(device, peripheral, ThermometerMeasurementMapper) {

	companion object {
		internal val customCharacteristic = UUID.fromString("00001524-1212-efde-1523-785feabcd123")

		private val disconnectCommand = byteArrayOf(0x51, 0x50, 0, 0, 0, 0, 0xa3.toByte(), 0x44)

		internal val READ_SERIAL_NUMBER0 = byteArrayOf(0x51, 0x28, 0, 0, 0, 0, 0xa3.toByte(), 0x1c)
		internal val READ_SERIAL_NUMBER1 = byteArrayOf(0x51, 0x27, 0, 0, 0, 0, 0xa3.toByte(), 0x1b)

		private const val DATA_BYTE0_INDEX = 2
		private const val DATA_BYTE1_INDEX = 3
		private const val DATA_BYTE2_INDEX = 4
		private const val DATA_BYTE3_INDEX = 5

		/**
		 * onErrorReturnItem turns a failed write into a normal completion, so the concatWith in
		 * prepareRxDevice still ends cleanly after the result has been emitted.
		 */
		fun RxBleConnection.writeDisconnect(): Completable {
			return writeCharacteristic(customCharacteristic, disconnectCommand).onErrorReturnItem(byteArrayOf(0)).ignoreElement()
		}

		// The serial number arrives in two notifications; each carries four data bytes in reverse order.
		fun RxBleConnection.readForacareSerialNumber() = setupNotification(customCharacteristic)
				.flatMap { it ->
					it.mergeWith(writeCharacteristic(customCharacteristic, READ_SERIAL_NUMBER0).ignoreElement()
							.andThen(writeCharacteristic(customCharacteristic, READ_SERIAL_NUMBER1).ignoreElement()))
				}
				.take(2)
				.toList()
				.map {
					val reply0 = it[0]
					val reply1 = it[1]
					// For example, if bytes 2 to 5 of a reply are 01 02 03 04, the section is
					// "04030201"; the two sections joined give a 16-character hex serial.
					val firstSection = String.format("%02X%02X%02X%02X", reply0[DATA_BYTE3_INDEX], reply0[DATA_BYTE2_INDEX], reply0[DATA_BYTE1_INDEX], reply0[DATA_BYTE0_INDEX])
					val secondSection = String.format("%02X%02X%02X%02X", reply1[DATA_BYTE3_INDEX], reply1[DATA_BYTE2_INDEX], reply1[DATA_BYTE1_INDEX], reply1[DATA_BYTE0_INDEX])
					firstSection + secondSection
				}
	}

	// Both reads must succeed; if either fails, zipWith fails the whole metadata Single.
	override fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata?> {

		return readDeviceInfo(connection)
				.zipWith(connection.readForacareSerialNumber()) { existing, serialNumber ->
					BluetoothControllerMetadata(serialNumber, existing)
				}
	}

	override fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<BodyTemperatureMeasurement?>> {
		return connectRxGatt(device, false).flatMap { c ->
			val readings = handleConnection(c).toList()
			val metadata = getDeviceMetadata(c)
			// Readings must complete before zip can emit, so handleConnection has to finish on its
			// own.
			Single.zip(readings, metadata) { r, d -> BluetoothControllerResult(device, bluetoothPeripheral, r, d) }
					.toObservable().concatWith(c.writeDisconnect())
		}.timeout(bluetoothPeripheral.readingTimeoutInterval.toLong(), TimeUnit.SECONDS)
	}
}
