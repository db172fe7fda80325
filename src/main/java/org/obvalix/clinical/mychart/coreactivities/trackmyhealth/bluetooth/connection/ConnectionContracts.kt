/*
 * Defines the two-way contract for a Bluetooth connection screen. The presenter receives lifecycle
 * calls, user actions and pairing or reading callbacks. The view turns outcomes into listener
 * calls and state-view changes.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection

import android.app.Activity
import android.os.Bundle
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record

class ConnectionContracts {
    interface Presenter {


        /**
         * Nullable so the presenter can drop the view and still receive Bluetooth callbacks, which
         * then reach no screen.
         */
        var view: View?
        fun onViewCreated(view: View, arguments: Bundle?)
        fun onViewDestroy()
        fun onDestroy()

        fun start()
        fun connect()


        fun onPairingSuccess()
        fun onReadingSuccess(records: List<Record>?)
        /**
         * Runs after onReadingSuccess has shown the success state, to hand the records on.
         */
        fun onReadingSuccessPostAction(records: List<Record>?)
        fun onBluetoothError(error: BelnovelBluetoothException)

        fun onPairingPeripheralDiscovered()
        fun onReadingPeripheralDiscovered()

        fun onNextButtonClick()

    }

    interface View {
        fun invokeReadingSuccess(records: List<Record>?)
        fun invokePairingSuccess()
        fun notifyBluetoothError(error: BelnovelBluetoothException)

        fun getActivityContext(): Activity?
        fun setInitialStateView(
            viewState: ConnectionViewState,
            peripheral: BluetoothPeripheral?,
            deviceInstruction: DeviceInstruction?
        )

        fun updateViewForState(
            viewState: ConnectionViewState,
            peripheral: BluetoothPeripheral?,
            deviceInstruction: DeviceInstruction?
        )


    }
}
