// Stand-in for Bluetooth LE devices (no meter can be had here): a plain RxBleClient whose devices
// advertise and answer each GATT exchange with the bytes a script gives them. Chosen by the system
// property belnovel.ble.client=standin; the real RxBleClient stays the default.
package com.belnovel.mobile.ble.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.ParcelUuid
import android.util.SparseArray
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.Timeout
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.internal.Priority
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Scripted Bluetooth LE client: StandInBleClient reads the device list and adapter state held here
 * for scans, address lookups and getState. Each StandInDevice is set up with characteristic and
 * onWrite, keeps its latest connection, logs every write, and feeds notifications from
 * per-characteristic replay streams that send and disconnect drive. reset empties the list and
 * sets READY, but devices already handed out keep their own state.
 */
object DeviceStandIn {
    const val SETTING = "belnovel.ble.client"

    /** The devices in range. */
    val devices = mutableListOf<StandInDevice>()

    var state: RxBleClient.State = RxBleClient.State.READY

    val client: RxBleClient = StandInBleClient()

    @JvmStatic
    fun isSelected(): Boolean = System.getProperty(SETTING) == "standin"

    fun reset() {
        devices.clear()
        state = RxBleClient.State.READY
    }
}

/**
 * One device: its advertisement (name, services), its characteristics, what it sends once a
 * characteristic's notifications or indications are on, and how it answers writes.
 */
class StandInDevice(private val address: String, private val deviceName: String?, val advertisedServices: List<UUID>) : RxBleDevice {
    private class Characteristic(val service: UUID, val properties: Int, val value: ByteArray?, val onEnable: List<ByteArray>)

    private val characteristics = linkedMapOf<UUID, Characteristic>()
    private val writeHandlers = mutableMapOf<UUID, (ByteArray) -> Unit>()
    private val streams = mutableMapOf<UUID, ReplaySubject<ByteArray>>()
    private var connection: BehaviorSubject<RxBleConnection>? = null

    /** Every write, in order: characteristic and bytes. */
    val writes = mutableListOf<Pair<UUID, ByteArray>>()

    fun characteristic(service: UUID, uuid: UUID, properties: Int, value: ByteArray? = null, vararg onEnable: ByteArray) = apply {
        characteristics[uuid] = Characteristic(service, properties, value, onEnable.toList())
    }

    fun onWrite(uuid: UUID, handler: (ByteArray) -> Unit) = apply { writeHandlers[uuid] = handler }

    /** Sends a value on a characteristic whose notifications or indications are on. */
    fun send(uuid: UUID, value: ByteArray) {
        streams[uuid]?.onNext(value)
    }

    /** Hangs up: open notifications fail first, then the connection. */
    fun disconnect() {
        val error = BleDisconnectedException(address, BleDisconnectedException.UNKNOWN_STATUS)
        streams.values.toList().forEach { it.onError(error) }
        streams.clear()
        connection?.onError(error)
        connection = null
    }

    internal fun advertisement(): ScanResult = ScanResult(this, -50, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
        StandInScanRecord(deviceName, advertisedServices.map { ParcelUuid(it) }), IsConnectable.CONNECTABLE)

    internal fun matches(filter: ScanFilter): Boolean =
        (filter.deviceAddress == null || filter.deviceAddress == address) &&
            (filter.serviceUuid == null || advertisedServices.contains(filter.serviceUuid!!.uuid)) &&
            (filter.deviceName == null || filter.deviceName == deviceName)

    /**
     * Emits the current state once and completes, unlike RxAndroidBle, which keeps emitting later
     * state changes.
     */
    override fun observeConnectionStateChanges(): Observable<RxBleConnection.RxBleConnectionState> = Observable.just(connectionState)

    override fun getConnectionState(): RxBleConnection.RxBleConnectionState =
        if (connection != null) RxBleConnection.RxBleConnectionState.CONNECTED else RxBleConnection.RxBleConnectionState.DISCONNECTED

    /**
     * Each subscription opens a new connection and replaces the previous one, whereas RxAndroidBle
     * fails a second connection to an already connected device with BleAlreadyConnectedException.
     */
    override fun establishConnection(autoConnect: Boolean): Observable<RxBleConnection> = Observable.defer {
        val subject = BehaviorSubject.createDefault<RxBleConnection>(StandInConnection())
        connection = subject
        subject.doOnDispose { if (connection === subject) connection = null; streams.clear() }
    }

    override fun establishConnection(autoConnect: Boolean, timeout: Timeout): Observable<RxBleConnection> = establishConnection(autoConnect)

    override fun getName(): String? = deviceName

    override fun getMacAddress(): String = address

    override fun getBluetoothDevice(): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    private inner class StandInConnection : RxBleConnection {
        private fun services(): RxBleDeviceServices = RxBleDeviceServices(characteristics.entries.groupBy { it.value.service }.map { (service, entries) ->
            BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                entries.forEach { addCharacteristic(BluetoothGattCharacteristic(it.key, it.value.properties, BluetoothGattCharacteristic.PERMISSION_READ)) }
            }
        })

        private fun enable(uuid: UUID): Observable<Observable<ByteArray>> = Observable.defer {
            val characteristic = characteristics[uuid] ?: return@defer Observable.error(IllegalStateException("No characteristic $uuid"))
            val stream = streams.getOrPut(uuid) { ReplaySubject.create<ByteArray>().also { s -> characteristic.onEnable.forEach(s::onNext) } }
            Observable.just<Observable<ByteArray>>(stream).concatWith(Observable.never())
        }

        override fun discoverServices(): Single<RxBleDeviceServices> = Single.fromCallable { services() }
        override fun discoverServices(timeout: Long, timeUnit: TimeUnit): Single<RxBleDeviceServices> = discoverServices()
        override fun setupNotification(uuid: UUID) = enable(uuid)
        override fun setupNotification(characteristic: BluetoothGattCharacteristic) = enable(characteristic.uuid)
        override fun setupNotification(uuid: UUID, mode: NotificationSetupMode) = enable(uuid)
        override fun setupNotification(characteristic: BluetoothGattCharacteristic, mode: NotificationSetupMode) = enable(characteristic.uuid)
        override fun setupIndication(uuid: UUID) = enable(uuid)
        override fun setupIndication(characteristic: BluetoothGattCharacteristic) = enable(characteristic.uuid)
        override fun setupIndication(uuid: UUID, mode: NotificationSetupMode) = enable(uuid)
        override fun setupIndication(characteristic: BluetoothGattCharacteristic, mode: NotificationSetupMode) = enable(characteristic.uuid)
        override fun getCharacteristic(uuid: UUID): Single<BluetoothGattCharacteristic> = discoverServices().flatMap { it.getCharacteristic(uuid) }

        override fun readCharacteristic(uuid: UUID): Single<ByteArray> = Single.defer {
            characteristics[uuid]?.value?.let { Single.just(it) } ?: Single.error(IllegalStateException("Cannot read $uuid"))
        }

        override fun readCharacteristic(characteristic: BluetoothGattCharacteristic) = readCharacteristic(characteristic.uuid)

        override fun writeCharacteristic(uuid: UUID, data: ByteArray): Single<ByteArray> = Single.defer {
            if (!characteristics.containsKey(uuid)) return@defer Single.error(IllegalStateException("Cannot write $uuid"))
            writes.add(uuid to data)
            writeHandlers[uuid]?.invoke(data)
            Single.just(data)
        }

        override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, data: ByteArray) = writeCharacteristic(characteristic.uuid, data)
        override fun createNewLongWriteBuilder(): RxBleConnection.LongWriteOperationBuilder = throw UnsupportedOperationException()
        override fun readDescriptor(service: UUID, characteristic: UUID, descriptor: UUID): Single<ByteArray> = throw UnsupportedOperationException()
        override fun readDescriptor(descriptor: android.bluetooth.BluetoothGattDescriptor): Single<ByteArray> = throw UnsupportedOperationException()
        override fun writeDescriptor(service: UUID, characteristic: UUID, descriptor: UUID, data: ByteArray): Completable = throw UnsupportedOperationException()
        override fun writeDescriptor(descriptor: android.bluetooth.BluetoothGattDescriptor, data: ByteArray): Completable = throw UnsupportedOperationException()
        override fun requestConnectionPriority(priority: Int, delay: Long, timeUnit: TimeUnit): Completable = Completable.complete()
        override fun observeConnectionParametersUpdates(): Observable<com.polidea.rxandroidble2.ConnectionParameters> = Observable.never()
        override fun readRssi(): Single<Int> = Single.just(-50)
        // Always gives 23, whatever mtu is asked, whereas RxAndroidBle gives the MTU that the
        // peripheral agrees to.
        override fun requestMtu(mtu: Int): Single<Int> = Single.just(23)
        override fun getMtu(): Int = 23
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>): Observable<T> = throw UnsupportedOperationException()
        override fun <T : Any?> queue(operation: RxBleCustomOperation<T>, priority: Priority): Observable<T> = throw UnsupportedOperationException()
    }
}

private class StandInScanRecord(private val name: String?, private val services: List<ParcelUuid>) : ScanRecord {
    override fun getAdvertiseFlags(): Int = 0x06
    override fun getServiceUuids(): List<ParcelUuid> = services
    override fun getServiceSolicitationUuids(): List<ParcelUuid> = emptyList()
    override fun getManufacturerSpecificData(): SparseArray<ByteArray> = SparseArray()
    override fun getManufacturerSpecificData(manufacturerId: Int): ByteArray? = null
    override fun getServiceData(): Map<ParcelUuid, ByteArray> = emptyMap()
    override fun getServiceData(serviceDataUuid: ParcelUuid): ByteArray? = null
    override fun getTxPowerLevel(): Int = Int.MIN_VALUE
    override fun getDeviceName(): String? = name
    override fun getBytes(): ByteArray = ByteArray(0)
}

private class StandInBleClient : RxBleClient() {
    override fun getBleDevice(macAddress: String): RxBleDevice =
        DeviceStandIn.devices.firstOrNull { it.macAddress == macAddress } ?: StandInDevice(macAddress, null, emptyList())

    /**
     * Always empty, whereas RxAndroidBle gives the adapter's bonded devices.
     */
    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()
    override fun getConnectedPeripherals(): Set<RxBleDevice> =
        DeviceStandIn.devices.filter { it.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED }.toSet()

    override fun scanBleDevices(vararg filterServiceUUIDs: UUID?): Observable<RxBleScanResult> = throw UnsupportedOperationException()

    /** Every device in range that passes a filter (or all, with none) advertises once, and the scan runs on. */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> = Observable.defer {
        Observable.fromIterable(DeviceStandIn.devices.filter { device -> scanFilters.isEmpty() || scanFilters.any { device.matches(it) } }
            .map { it.advertisement() })
    }.concatWith(Observable.never())

    override fun getBackgroundScanner(): com.polidea.rxandroidble2.scan.BackgroundScanner = throw UnsupportedOperationException()
    /**
     * Never emits, so a change to DeviceStandIn.state is not reported, unlike RxAndroidBle, which
     * emits each change of the client's state.
     */
    override fun observeStateChanges(): Observable<RxBleClient.State> = Observable.never()
    override fun getState(): RxBleClient.State = DeviceStandIn.state
    /**
     * Always true here, whereas RxAndroidBle checks the runtime permissions on the platform.
     */
    override fun isScanRuntimePermissionGranted(): Boolean = true
    override fun isConnectRuntimePermissionGranted(): Boolean = true
    override fun getRecommendedScanRuntimePermissions(): Array<String> = emptyArray()
    override fun getRecommendedConnectRuntimePermissions(): Array<String> = emptyArray()
}
