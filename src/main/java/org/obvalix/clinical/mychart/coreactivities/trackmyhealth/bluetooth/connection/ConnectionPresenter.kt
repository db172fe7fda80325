/*
 * Drives one pairing or reading session with a Bluetooth peripheral as a small state machine over
 * ConnectionViewState. onViewCreated reads the peripheral and mode from the fragment arguments,
 * looks up device instructions through the interactor and picks the first state. start then
 * launches pairing or reading on a new controller when the state is PAIRING or TAKE_READING.
 * Controller callbacks, routed through the listener classes, move the state forward and push
 * updates to a view that may already be detached. Reading success reaches the view only after a
 * 3000 ms delay posted on the handler.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection

import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.BluetoothPeripheralController
import com.belnovel.mobile.ble.BelnovelBluetoothException
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState.PAIRING
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState.PAIRING_SUCCESS
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState.PREPARE_READING
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState.TAKE_READING
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState.TAKE_READING_SUCCESS
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.listeners.PairingListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.listeners.ReadingListener
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.listeners.ReadingSuccessDelayedAction

class ConnectionPresenter(
    val interactor: BluetoothContracts.Interactor,
    private val handler: Handler
) : ConnectionContracts.Presenter {


    internal var peripheral: BluetoothPeripheral? = null
    /**
     * True unless the arguments carry isPairing set to false.
     */
    internal var isPairingMode = true
    internal var deviceInstruction: DeviceInstruction? = null
    internal var viewState: ConnectionViewState = PAIRING

    override var view: ConnectionContracts.View? = null


    /**
     * Cleared when pairing, reading or an error finishes, so onDestroy cancels only a session
     * still in progress.
     */
    internal var controller: BluetoothPeripheralController? = null


    override fun onViewCreated(view: ConnectionContracts.View, arguments: Bundle?) {
        this.view = view
        this.peripheral = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("peripheral", BluetoothPeripheral::class.java)
        } else {
            arguments?.getSerializable("peripheral") as BluetoothPeripheral
        }
        // Falls back to true when arguments are null or lack the key.
        isPairingMode = arguments?.getBoolean("isPairing", true) ?: true
        // May be null; then pairing success skips the PAIRING_SUCCESS screen.
        deviceInstruction = interactor.getDeviceInstruction(peripheral?.peripheralID)
        setInitialViewState()
        setInitialViewForState()
    }

    private fun setInitialViewState() {
        // Example: with isPairing false and prepare-reading ids null or empty, the state is
        // TAKE_READING; with one or more ids, it is PREPARE_READING and waits for Next.
        viewState = if (isPairingMode)
            PAIRING
        else if (deviceInstruction?.prepareReadingInstructionIds.isNullOrEmpty()) {
            TAKE_READING
        } else {
            PREPARE_READING
        }
    }

    private fun setInitialViewForState() {
        this.view?.setInitialStateView(viewState, peripheral, deviceInstruction)
    }

    private fun updateViewForState() {
        this.view?.updateViewForState(viewState,peripheral, deviceInstruction)
    }

    override fun onViewDestroy() {
        view = null
    }

    override fun onDestroy() {
        controller?.cancel()
    }

    override fun start() {


        // Other states start nothing, so connect in PREPARE_READING or a success state has no
        // effect.
        when {
            viewState == PAIRING -> {
                controller = bluetoothPeripheralController
                // With a null peripheral, a controller is still assigned but nothing is paired or
                // read.
                peripheral?.let { peripheral ->
                    controller?.pairPeripheral(peripheral, PairingListener(this))
                }
            }

            viewState == TAKE_READING -> {
                controller = bluetoothPeripheralController
                peripheral?.let { peripheral ->
                    controller?.readFromPeripheral(peripheral, ReadingListener(this))
                }
            }

        }


    }

    override fun connect() {
        start()

    }

    override fun onPairingPeripheralDiscovered() {

    }

    override fun onReadingPeripheralDiscovered() {

    }


    override fun onPairingSuccess() {

        // Stores the peripheral as paired before choosing what to show.
        interactor.updatePairedPeripheral(peripheral)
        controller = null

        // Without instructions the caller is told at once; otherwise the success screen waits for
        // Next.
        if (deviceInstruction == null) {
            view?.invokePairingSuccess()

        } else {
            viewState = PAIRING_SUCCESS
            updateViewForState()
        }


    }

    /**
     * A getter, so each access builds a new controller.
     */
    internal open val bluetoothPeripheralController: BluetoothPeripheralController
        get() = BluetoothPeripheralController()


    override fun onBluetoothError(error: BelnovelBluetoothException) {
        controller = null
        view?.notifyBluetoothError(error)
        // Failures are tracked in pairing mode only, not for reading errors.
        if (isPairingMode) interactor.trackPairingFailure()

    }


    override fun onReadingSuccess(records: List<Record>?) {
        controller = null
        viewState = TAKE_READING_SUCCESS
        updateViewForState()
        // Keeps the success state on screen for 3000 ms before the records are handed on.
        handler.postDelayed(ReadingSuccessDelayedAction(this, records), 3000)

    }


    override fun onReadingSuccessPostAction(records: List<Record>?) {
        // If the view was detached during the delay, the records are dropped.
        view?.invokeReadingSuccess(records)
    }


    override fun onNextButtonClick() {
        // Next in PAIRING_SUCCESS finishes pairing, and in PREPARE_READING it moves to
        // TAKE_READING and starts the read; all other states ignore it.
        when (viewState) {
            PAIRING_SUCCESS -> {
                view?.invokePairingSuccess()
            }
            PREPARE_READING -> {
                viewState = TAKE_READING
                updateViewForState()
                start()
            }
            else -> {
            }
        }
    }


}
