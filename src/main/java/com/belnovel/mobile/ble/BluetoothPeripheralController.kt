/*
 * The app's entry to pairing and readings: one controller runs one request at a time and tells
 * its listener, on the main thread, when the device is found and how the request ended.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.belnovel.mobile.record.Record
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

interface BluetoothPeripheralControllerListener {
    fun onPeripheralDiscovered(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
                               bluetoothDevice: BluetoothDevice)

    /**
     * The records of a reading (none for a pairing).
     */
    fun onSuccess(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
                  bluetoothDevice: BluetoothDevice, records: List<Record>): Boolean

    /**
     * [bluetoothDevice] is null when the failure came before a device was found.
     */
    fun onFail(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
               bluetoothDevice: BluetoothDevice?, exception: BelnovelBluetoothException)
}

class BluetoothPeripheralController {
    private var request: Disposable? = null

    fun pairPeripheral(peripheral: BluetoothPeripheral, listener: BluetoothPeripheralControllerListener) =
        run(peripheral, true, listener)

    fun readFromPeripheral(peripheral: BluetoothPeripheral, listener: BluetoothPeripheralControllerListener) =
        run(peripheral, false, listener)

    /**
     * Stops the request in flight; its listener hears nothing more.
     */
    fun cancel() {
        request?.dispose()
    }

    private fun run(peripheral: BluetoothPeripheral, isPairing: Boolean, listener: BluetoothPeripheralControllerListener) {
        cancel()
        var device: BluetoothDevice? = null
        val main = Handler(Looper.getMainLooper())
        var own: Disposable? = null
        own = BluetoothRequest<BluetoothResult>(peripheral, isPairing) { found ->
            device = found
            main.post { if (own?.isDisposed == false) listener.onPeripheralDiscovered(this, peripheral, found) }
        }.asSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(this, peripheral, it.device, it.records) }, {
                listener.onFail(this, peripheral, device, RxBluetoothModuleRequestExecutor.asBluetoothException(it))
            })
        request = own
    }
}
