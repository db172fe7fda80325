/*
 * The Bluetooth runtime the SDK's requests run on (RxBluetoothModule), its request executor, the
 * requests and their results, and the dispatcher they run on.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import com.belnovel.mobile.PeripheralBuilder
import com.belnovel.mobile.record.Record
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

interface BluetoothComponent {
    val bluetoothClient: RxBleClient
    val supportedPeripherals: List<BluetoothPeripheral>
    val requestExecutor: RequestExecutor
    val backgroundDelegate: BackgroundBluetoothDelegate
}

/**
 * Pairs with, or takes the readings of, a device of [peripheral]: the first one found by a scan,
 * or the one at [macAddress]. [onDiscovered] hears of the device once it is found.
 */
class BluetoothRequest<T : BluetoothResult> internal constructor(
    val peripheral: BluetoothPeripheral,
    val isPairing: Boolean,
    val macAddress: String? = null,
    internal val onDiscovered: (BluetoothDevice) -> Unit = {}
)

/**
 * The device that answered a request and the records it gave (none for a pairing).
 */
open class BluetoothResult(val peripheral: BluetoothPeripheral, val device: BluetoothDevice, val records: List<Record>)

interface RequestExecutor {
    suspend fun <T : BluetoothResult> enqueue(request: BluetoothRequest<T>): T
}

object BluetoothDispatchers {
    /**
     * The thread requests run on. A request suspends while it waits for the radio, so the
     * executor's lock, not this single thread, keeps one request on the radio at a time.
     */
    val bluetooth: CoroutineDispatcher = Executors.newSingleThreadExecutor { Thread(it, "belnovel-bluetooth").apply { isDaemon = true } }.asCoroutineDispatcher()
}

/**
 * Runs requests on the module's client: finds the device, hands it to the controller of its
 * peripheral and turns the measurements into records.
 */
internal class RxBluetoothModuleRequestExecutor(private val module: RxBluetoothModule) : RequestExecutor {

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : BluetoothResult> enqueue(request: BluetoothRequest<T>): T = withContext(BluetoothDispatchers.bluetooth) {
        radioLock.withLock { execute(request).await() as T }
    }

    internal fun execute(request: BluetoothRequest<*>): Single<BluetoothResult> {
        val peripheral = request.peripheral
        val scan = request.macAddress?.let { module.peripheralScanner.scanForDevice(module.bluetoothClient.getBleDevice(it), peripheral) }
            ?: module.peripheralScanner.scanInForeground(peripheral)
        return scan.firstOrError()
            .doOnSuccess { request.onDiscovered(it.device.bluetoothDevice) }
            .flatMap { run(it.device, peripheral, request.isPairing) }
            .onErrorResumeNext { t: Throwable -> Single.error(asBluetoothException(t)) }
    }

    internal fun run(device: RxBleDevice, peripheral: BluetoothPeripheral, isPairing: Boolean,
                     controller: RxBleController<out Measurement> =
                         if (isPairing) pairingController(device, peripheral) else readingController(device, peripheral)): Single<BluetoothResult> {
        if (isPairing && !peripheral.requiresPairing()) return Single.just(BluetoothResult(peripheral, device.bluetoothDevice, emptyList()))
        return controller.prepareRxDevice(device)
            .onErrorResumeNext { t: Throwable -> if (isDisconnect(t) && !isPairing) Observable.empty() else Observable.error(t) }
            .toList()
            .map { results ->
                val records = results.flatMap { result ->
                    val metadata = result.metadata ?: BluetoothControllerMetadata(device.macAddress, emptyMap())
                    result.measurements.map { it.toRecord(device.bluetoothDevice, peripheral, metadata) }
                }
                if (!isPairing && records.isEmpty()) throw BelnovelBluetoothException(BluetoothError.NoReading)
                BluetoothResult(peripheral, device.bluetoothDevice, records)
            }
            .onErrorResumeNext { t: Throwable -> Single.error(asBluetoothException(t)) }
    }

    /**
     * The controller of each catalogue peripheral: by id for the vendor protocols, else by the SIG
     * characteristic it reads.
     */
    private fun readingController(device: RxBleDevice, peripheral: BluetoothPeripheral): RxBleController<out Measurement> =
        when (peripheral.peripheralID) {
            AGAMATRIX_JAZZ -> RxBleAgamatrixReadingController(module.context, device, peripheral)
            WELCH_ALLYN_BP -> RxBleWelchAllynBPReadingController(device, peripheral)
            WELCH_ALLYN_SCALE -> RxBleWelchAllynScaleReadingController(device, peripheral)
            FORACARE_IR20B -> RxForacareThermometerReadingController(device, peripheral)
            else -> when (PeripheralScanHelper.serviceOf(peripheral)) {
                CompatBluetoothUuid.getUUIDfrom16BitCode("1808") -> RxBluetoothSIGBloodGlucoseController(device, peripheral)
                CompatBluetoothUuid.getUUIDfrom16BitCode("181D") -> RxBluetoothSIGWeightScaleController(device, peripheral)
                CompatBluetoothUuid.getUUIDfrom16BitCode("1809") -> RxBluetoothSIGThermometerController(device, peripheral, ThermometerMeasurementMapper)
                CompatBluetoothUuid.getUUIDfrom16BitCode("180D") -> RxHeartRateReadingController(device, peripheral)
                CompatBluetoothUuid.getUUIDfrom16BitCode("1822") -> RxBluetoothSIGPulseOximeterController(device, peripheral)
                else -> RxBluetoothSIGBloodPressureController(device, peripheral)
            }
        }

    private fun pairingController(device: RxBleDevice, peripheral: BluetoothPeripheral): RxBleController<out Measurement> =
        when (peripheral.peripheralID) {
            WELCH_ALLYN_BP, WELCH_ALLYN_SCALE -> RxBleWelchAllynPairingController(device, peripheral)
            else -> RxBluetoothSIGPairingController<Measurement>(device, peripheral)
        }

    companion object {
        const val AGAMATRIX_JAZZ = 10
        const val WELCH_ALLYN_SCALE = 13
        const val FORACARE_IR20B = 15
        const val WELCH_ALLYN_BP = 22

        private val radioLock = Mutex()

        /** A reading ends when the device hangs up after sending what it holds. */
        fun isDisconnect(t: Throwable): Boolean = t is BleDisconnectedException || t.cause is BleDisconnectedException

        fun asBluetoothException(t: Throwable): BelnovelBluetoothException = when (t) {
            is BelnovelBluetoothException -> t
            is TimeoutException -> BelnovelBluetoothException(BluetoothError.ReadingTimeout, cause = t)
            is BluetoothStateException -> BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff, cause = t)
            else -> BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = t)
        }
    }
}

/**
 * Builds BT peripherals from the catalogue (as the licence filters it).
 */
class BLEPeripheralBuilder : PeripheralBuilder {
    override fun buildPeripheral(peripheralId: Int): BluetoothPeripheral? =
        BelnovelBluetoothInitializer.bluetoothComponent.supportedPeripherals.firstOrNull { it.peripheralID == peripheralId }
}
