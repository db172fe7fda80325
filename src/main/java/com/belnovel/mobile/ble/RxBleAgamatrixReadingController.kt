/*
 * Customizes the blood glucose controller for a device that needs license authorization and a
 * custom time record.
 */
package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable

class RxBleAgamatrixReadingController(val context: Context, device: RxBleDevice, peripheral: BluetoothPeripheral,
                                      private val licenseFilename: String = "agamatrix.license"):
        RxBluetoothSIGBloodGlucoseController(device, peripheral) {

    /**
     * Authorization runs first; the settings values are discarded, so only a failed read affects
     * the result.
     */
    override fun RxBleConnection.initialize(): Completable =
            handleAuthorization(context, this, licenseFilename).andThen(readSettings(this).ignoreElement())

    /**
     * Sends the current GMT time plus the local UTC offset in minutes.
     */
    override fun RxBleConnection.updateTime(): Completable = writeCustomTime(this)
}
