/*
 * Sets up the Bluetooth layer at app startup through androidx.startup. create picks an
 * RxBleClient, stores an RxBluetoothModule built from it in the companion's bluetoothComponent,
 * registers a BLEPeripheralBuilder under the key "BT" with PeripheralFactory, and returns the
 * shared PassiveBluetoothManager. The static init overloads let callers build the component
 * outside startup.
 */
package com.belnovel.mobile.ble

import android.content.Context
import androidx.startup.Initializer
import com.polidea.rxandroidble2.RxBleClient
import com.belnovel.mobile.PeripheralFactory
import com.belnovel.mobile.BelnovelInitializer
import kotlin.jvm.JvmStatic

class BelnovelBluetoothInitializer : Initializer<PassiveBluetoothManager> {

    companion object {
        lateinit var bluetoothComponent : BluetoothComponent
            internal set

        @JvmStatic
        fun init(context: Context) {
            init(context, bleClient(context))
        }

        @JvmStatic
        fun init(context: Context, client: RxBleClient) {
            // Only the first call creates the component; a later init or create call, even with a
            // different client, leaves the existing one in place.
            if(!::bluetoothComponent.isInitialized) {
                bluetoothComponent = RxBluetoothModule(context, client)
            }
        }
    }

    /**
     * BelnovelInitializer must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(BelnovelInitializer::class.java)
    }

    override fun create(context: Context): PassiveBluetoothManager {
        val client = bleClient(context)
        init(context, client)

        PeripheralFactory.addPeripheralBuilder("BT", BLEPeripheralBuilder())

        return PassiveBluetoothManager.getInstance(context)
    }
}

/**
 * The real client, unless the belnovel.ble.client setting picks the device stand-in.
 */
internal fun bleClient(context: Context): RxBleClient =
    if (com.belnovel.mobile.ble.standin.DeviceStandIn.isSelected()) com.belnovel.mobile.ble.standin.DeviceStandIn.client
    else RxBleClient.create(context)
