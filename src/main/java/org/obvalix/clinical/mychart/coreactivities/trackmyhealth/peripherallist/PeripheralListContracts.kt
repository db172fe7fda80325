/*
 * Declares the roles of the peripheral selection screen. The presenter reads the peripheral type
 * from the launch intent, asks the interactor for matching peripherals and hands them to the view.
 * A selection comes back through the click listener to the presenter, which records it and, for
 * Bluetooth peripherals, asks the router to open pairing.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.Peripheral
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.PeripheralType

class PeripheralListContracts {
    interface View {
        fun getActivity():AppCompatActivity?
        fun setActionbar(nameResourceID: Int?)
        fun setupPeripheralList(filteredPeripherals: List<Peripheral>)
    }
    interface Router {
        fun navigateToPairingPage(peripheral: Peripheral, activity: AppCompatActivity?)
    }
    interface Interactor: AppContracts.Interactor {
        fun trackDeviceSelectionListingView()
        fun getSupportedPeripherals(type: PeripheralType?): List<Peripheral>
        fun updateRecentPeripheral(peripheral: Peripheral?, activity: AppCompatActivity?)
    }
    interface Presenter {
        fun getView(): View?
        fun setView(view: View?)
        fun attachView(view: View?)
        fun detachView()
        fun start(intent: Intent)
        fun onSelectedPeripheral(peripheral: Peripheral?)
    }
    interface ClickListener {
        fun onPeripheralSelected(peripheral: Peripheral?)
    }
}
