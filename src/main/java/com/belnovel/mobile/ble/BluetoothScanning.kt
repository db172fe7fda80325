/*
 * What the scanners need around RxBleClient: the scan filters and the match of an advertisement
 * to a catalogue peripheral, scan results, the background scanner that remembers the passive
 * peripherals, and the delegate that runs the passive scan.
 */
package com.belnovel.mobile.ble

import android.content.Context
import android.os.ParcelUuid
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.PeripheralFactory
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A device seen advertising, the catalogue peripheral it was matched to, and when (ms).
 */
class PeripheralScanResult(val device: RxBleDevice, val peripheral: BluetoothPeripheral, val scanTime: Long)

class BluetoothStateException(val state: RxBleClient.State) : Exception("Bluetooth state $state")

internal object PeripheralScanHelper {
    /** The SIG service that holds each standard measurement characteristic. */
    private val SIG_SERVICES = mapOf("2A35" to "1810", "2A18" to "1808", "2A9D" to "181D", "2A1C" to "1809",
        "2A37" to "180D", "2A5E" to "1822", "2A5F" to "1822")

    fun serviceOf(peripheral: BluetoothPeripheral): UUID? = peripheral.characteristic?.let { characteristic ->
        SIG_SERVICES.entries.firstOrNull { CompatBluetoothUuid.getUUIDfrom16BitCode(it.key) == characteristic }
            ?.let { CompatBluetoothUuid.getUUIDfrom16BitCode(it.value) }
    }

    /**
     * One service filter per peripheral; none at all when a peripheral has no SIG service, since
     * the platform passes what matches any one filter and such a device is told by its name.
     */
    fun createFilters(peripherals: Collection<BluetoothPeripheral>): List<ScanFilter> {
        val services = peripherals.map { serviceOf(it) }
        if (services.any { it == null }) return emptyList()
        return services.distinct().map { ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() }
    }

    /**
     * An advertisement is of a peripheral when it lists the peripheral's SIG service or its name
     * holds the peripheral's model.
     */
    fun matches(result: ScanResult, peripheral: BluetoothPeripheral): Boolean {
        val service = serviceOf(peripheral)
        val record = result.scanRecord
        if (service != null && record?.serviceUuids?.contains(ParcelUuid(service)) == true) return true
        val name = record?.deviceName ?: result.bleDevice.name ?: return false
        return peripheral.model?.let { name.contains(it, ignoreCase = true) } ?: false
    }
}

internal fun peripheralFilter(peripherals: Collection<BluetoothPeripheral>): (ScanResult) -> Boolean = { result ->
    peripherals.any { PeripheralScanHelper.matches(result, it) }
}

internal fun peripheralResultMapper(peripherals: Collection<BluetoothPeripheral>): (ScanResult) -> PeripheralScanResult = { result ->
    PeripheralScanResult(result.bleDevice, peripherals.first { PeripheralScanHelper.matches(result, it) },
        TimeUnit.NANOSECONDS.toMillis(result.timestampNanos))
}

internal fun deviceResultMapper(peripheral: BluetoothPeripheral): (ScanResult) -> PeripheralScanResult = { result ->
    PeripheralScanResult(result.bleDevice, peripheral, TimeUnit.NANOSECONDS.toMillis(result.timestampNanos))
}

internal val scanResultLogger: (PeripheralScanResult) -> Unit = {
    BelnovelLog.d("Found ${it.peripheral.name} at ${it.device.macAddress}")
}

internal val scanForDeviceLogger: (PeripheralScanResult) -> Unit = {
    BelnovelLog.d("Found device ${it.device.macAddress}")
}

/**
 * Errors RxJava can no longer deliver (a device dropping after its stream was disposed) are
 * logged, not thrown.
 */
internal val errorHandler: Consumer<Throwable> = Consumer { BelnovelLog.e("Undeliverable Bluetooth error", it) }

/**
 * Keeps the passive peripherals' ids, so the passive scan resumes when the app starts again.
 */
internal class BackgroundPeripheralScanner(private val context: Context) {
    private val preferences get() = context.getSharedPreferences("belnovel_ble_background", Context.MODE_PRIVATE)

    var peripherals: Set<BluetoothPeripheral>
        get() = preferences.getStringSet("peripherals", emptySet())!!.mapNotNull {
            PeripheralFactory.getPeripheral("BT", it.toInt()) as BluetoothPeripheral?
        }.toSet()
        set(value) {
            preferences.edit().putStringSet("peripherals", value.map { it.peripheralID.toString() }.toSet()).apply()
        }
}

/**
 * The passive scan: background scan results, one per device until it has been out of sight for a
 * minute (the shared last-seen times, which foreground scans also update).
 */
internal class RxBackgroundPeripheralScanner(
    private val client: RxBleClient,
    private val scanner: RxBlePeripheralScanner,
    internal val backgroundScanner: BackgroundPeripheralScanner,
    private val lastSeenTimes: MutableMap<String, Long>
) {
    fun scan(peripherals: Set<BluetoothPeripheral>): Observable<PeripheralScanResult> =
        scanner.scanInBackground(peripherals).filter {
            val lastSeen = lastSeenTimes.put(it.device.macAddress, it.scanTime)
            lastSeen == null || it.scanTime - lastSeen > 60_000
        }

    fun device(macAddress: String): RxBleDevice = client.getBleDevice(macAddress)
}

/**
 * Runs the passive scan for the set it is given and reports to [listener].
 */
class BackgroundBluetoothDelegate internal constructor(private val scanner: RxBackgroundPeripheralScanner) {
    internal var listener: ((PeripheralScanResult) -> Unit)? = null
    internal var stateListener: ((Set<BluetoothPeripheral>) -> Unit)? = null
    private var scan: Disposable? = null

    /**
     * Replaces the passive set; an empty set stops the scan.
     */
    fun onPeripheralsChanged(peripherals: Set<BluetoothPeripheral>) {
        scanner.backgroundScanner.peripherals = peripherals
        scan?.dispose()
        stateListener?.invoke(peripherals)
        scan = if (peripherals.isEmpty()) null else scanner.scan(peripherals).subscribe(
            { listener?.invoke(it) }, { BelnovelLog.e("Background scan failed", it) })
    }

    internal val peripherals: Set<BluetoothPeripheral> get() = scanner.backgroundScanner.peripherals

    internal fun device(macAddress: String): RxBleDevice = scanner.device(macAddress)
}
