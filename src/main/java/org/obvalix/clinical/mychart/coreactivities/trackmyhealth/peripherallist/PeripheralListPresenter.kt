/*
 * Drives the peripheral selection screen. start logs the view, reads the requested type from the
 * intent and pushes the filtered list to the view. onSelectedPeripheral saves the choice before
 * routing. The view is held only between attachView and detachView, and every view call is skipped
 * while it is null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.content.Intent
import android.os.Build
import com.belnovel.mobile.Peripheral
import javax.inject.Inject
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.PeripheralType

class PeripheralListPresenter
@Inject
constructor(private val interactor: PeripheralListContracts.Interactor,
            private val router: PeripheralListContracts.Router):
    PeripheralListContracts.Presenter {
    private var view: PeripheralListContracts.View? = null

    override fun getView(): PeripheralListContracts.View? {
        return view
    }

    override fun setView(view: PeripheralListContracts.View?) {
        this.view = view
    }

    override fun attachView(view: PeripheralListContracts.View?) {
        this.setView(view)
    }

    override fun detachView() {
        this.setView(null)
    }

    override fun start(intent: Intent) {
        interactor.trackDeviceSelectionListingView()
        // On API 33 and up, a missing extra yields a null type. On older versions, casting a
        // missing extra to the non-null PeripheralType throws.
        val type = if(Build.VERSION.SDK_INT >= 33)  {
            (intent.getSerializableExtra("peripheral_type", PeripheralType::class.java))
        } else  {
            intent.getSerializableExtra("peripheral_type") as PeripheralType
        }
        // Passes a null resource ID to setActionbar when type is null.
        view?.setActionbar(type?.nameResourceID)

        val peripherals = interactor.getSupportedPeripherals(type)
        view?.setupPeripheralList(peripherals)
    }

    override fun onSelectedPeripheral(peripheral: Peripheral?) {
        interactor.updateRecentPeripheral(peripheral, view?.getActivity())
        // Every non-null selection is stored as recent, but only Bluetooth-connected peripherals
        // lead to the pairing screen; for any other peripheral the list stays open.
        if (peripheral != null && peripheral.connectionType == Peripheral.ConnectionType.BT) {
            router.navigateToPairingPage(peripheral, view?.getActivity())
        }
    }
}
