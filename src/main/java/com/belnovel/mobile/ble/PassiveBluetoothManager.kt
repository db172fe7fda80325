/*
 * Passive Bluetooth: while the user allows it, a background scan looks for the devices they have
 * used; a device that shows up is reported and read, and its records go to the listener.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.belnovel.mobile.record.Record
import io.reactivex.android.schedulers.AndroidSchedulers

class PassiveBluetoothManager internal constructor(private val delegate: BackgroundBluetoothDelegate) {

    interface BluetoothListener {
        fun onBackgroundScanStart(peripherals: Set<BluetoothPeripheral>)
        fun onBackgroundScanStop()
        fun onPeripheralDiscovered(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice)
        fun onFail(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice, error: BluetoothError)
        fun onSuccess(bluetoothPeripheral: BluetoothPeripheral, bluetoothDevice: BluetoothDevice, records: List<Record>)
    }

    var bluetoothListener: BluetoothListener? = null

    init {
        delegate.listener = { found ->
            val device = found.device.bluetoothDevice
            AndroidSchedulers.mainThread().scheduleDirect { bluetoothListener?.onPeripheralDiscovered(found.peripheral, device) }
            BluetoothRequest<BluetoothResult>(found.peripheral, false, found.device.macAddress).asSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bluetoothListener?.onSuccess(found.peripheral, device, it.records) },
                    { bluetoothListener?.onFail(found.peripheral, device, RxBluetoothModuleRequestExecutor.asBluetoothException(it).error) })
        }
        delegate.stateListener = { peripherals ->
            AndroidSchedulers.mainThread().scheduleDirect {
                if (peripherals.isEmpty()) bluetoothListener?.onBackgroundScanStop() else bluetoothListener?.onBackgroundScanStart(peripherals)
            }
        }
    }

    /**
     * The devices to look for in the background; an empty set stops passive Bluetooth.
     */
    fun setPassivePeripherals(peripherals: Set<BluetoothPeripheral?>) {
        delegate.onPeripheralsChanged(peripherals.filterNotNull().toSet())
    }

    companion object {
        @Volatile
        private var instance: PassiveBluetoothManager? = null

        /**
         * The first call starts the Bluetooth runtime if nothing has, and resumes the passive scan
         * of the last set.
         */
        @JvmStatic
        fun getInstance(context: Context): PassiveBluetoothManager = instance ?: synchronized(this) {
            instance ?: run {
                BelnovelBluetoothInitializer.init(context)
                val delegate = BelnovelBluetoothInitializer.bluetoothComponent.backgroundDelegate
                PassiveBluetoothManager(delegate).also {
                    instance = it
                    delegate.peripherals.takeIf { set -> set.isNotEmpty() }?.let(delegate::onPeripheralsChanged)
                }
            }
        }
    }
}
