package com.belnovel.mobile.ble;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Drives one device of a peripheral model over one GATT connection. Subclasses turn the connection
 * into measurements (handleConnection); prepareRxDevice connects, reads the device information
 * once and emits one result per measurement. The stream completes, and the connection is released,
 * when the pass ends.
 */
public abstract class RxBleController<M extends Measurement> {
    private static final String[] DEVICE_INFORMATION = {"2A29", "2A24", "2A25", "2A27", "2A26", "2A28"};

    private final RxBleDevice bluetoothDevice;
    private final BluetoothPeripheral bluetoothPeripheral;

    public RxBleController(RxBleDevice bluetoothDevice, BluetoothPeripheral bluetoothPeripheral) {
        this.bluetoothDevice = bluetoothDevice;
        this.bluetoothPeripheral = bluetoothPeripheral;
    }

    public RxBleDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public BluetoothPeripheral getBluetoothPeripheral() {
        return bluetoothPeripheral;
    }

    public abstract Observable<M> handleConnection(RxBleConnection connection);

    /**
     * A pass also ends once the device has sent nothing for its reading timeout since its last
     * measurement.
     */
    public Observable<BluetoothControllerResult<M>> prepareRxDevice(RxBleDevice device) {
        long quiet = bluetoothPeripheral.getReadingTimeoutInterval();
        return connectRxGatt(device, false)
                .flatMap(connection -> getDeviceMetadata(connection)
                        .flatMapObservable(metadata -> handleConnection(connection)
                                .publish(measurements -> measurements.takeUntil(
                                        measurements.switchMap(m -> Observable.timer(quiet, TimeUnit.SECONDS))))
                                .map(measurement -> new BluetoothControllerResult<>(device, bluetoothPeripheral,
                                        Collections.singletonList(measurement), metadata)))
                        .materialize())
                .dematerialize(notification -> notification);
    }

    public Observable<RxBleConnection> connectRxGatt(RxBleDevice device, boolean autoConnect) {
        return device.establishConnection(autoConnect);
    }

    /**
     * The device information, identified by the serial number, or by the device address when the
     * device has none.
     */
    public Single<BluetoothControllerMetadata> getDeviceMetadata(RxBleConnection connection) {
        return readDeviceInfo(connection).map(info -> {
            Object serial = info.get("2A25");
            return new BluetoothControllerMetadata(serial != null ? serial.toString() : bluetoothDevice.getMacAddress(), info);
        });
    }

    /**
     * The Device Information strings the device offers, keyed by their 16-bit code ("2A29"
     * manufacturer, "2A24" model, "2A25" serial number, ...).
     */
    public Single<Map<String, Object>> readDeviceInfo(RxBleConnection connection) {
        return connection.discoverServices().flatMap(services -> {
            Single<Map<String, Object>> info = Single.just(new HashMap<>());
            for (String code : DEVICE_INFORMATION) {
                UUID uuid = CompatBluetoothUuid.getUUIDfrom16BitCode(code);
                if (BluetoothController.findCharacteristic(services, uuid) == null) continue;
                info = info.flatMap(map -> connection.readCharacteristic(uuid).map(bytes -> {
                    map.put(code, new String(bytes, "UTF-8").trim());
                    return map;
                }));
            }
            return info;
        });
    }
}
