/*
 * Groups the roles of the compatible devices screen. The view shows the list and exposes its
 * activity, and the presenter joins the view to the interactor and the router. The interactor
 * supplies peripherals, the router opens the help desk or an external URL, and ClickListener
 * carries taps from rows and from the description span. Router methods accept a nullable activity
 * so that calls made after detach can pass null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices

import androidx.appcompat.app.AppCompatActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.NYUPeripheral

class CompatibleDevicesContracts {
    interface View {
        fun setCompatibleDevicesRecyclerViewAdapter(peripherals: ArrayList<NYUPeripheral>)

        fun getActivity(): AppCompatActivity
    }

    interface Interactor : AppContracts.Interactor {
        fun getPeripheralList(): ArrayList<NYUPeripheral>
    }

    interface Router {
        fun openUrlExternally(url: String, activity: AppCompatActivity?)
        fun navigateToHelpDesk(activity: AppCompatActivity?)
    }

    interface Presenter {
        /**
         * Non-null only between attachView and detachView.
         */
        var view: View?

        fun attachView(view: View)
        fun helpDeskClicked()
        fun compatibleDeviceLinkClicked(url: String)

        fun detachView()

    }

    interface ClickListener {
        fun onHelpDeskClick()
        fun onCompatibleDeviceLinkClick(url: String)

    }
}
