/*
 * Groups the dashboard contracts so each part depends only on an interface. The activity
 * implements View and ClickListener and holds a Presenter. BelnovelDashboardInteractor implements
 * Interactor, which covers stored-device data and analytics events. Router covers navigation to
 * the other screens, and Intents declares no members.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belnovel.mobile.ble.BluetoothPeripheral
import org.obvalix.clinical.mychart.coreactivities.appcore.AppContracts
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts

class BelnovelDashboardContracts {
    interface View {
        /**
         * Lets the presenter hand the activity to Interactor and Router calls that take an
         * Activity or AppCompatActivity.
         */
        val activity: AppCompatActivity

        fun showRecentDevice()

        fun showNoRecentDevice()

        fun showPassiveBluetoothDialog()

        fun updateToRecentDeviceView()
    }

    interface Presenter {
        /**
         * Nullable. The activity calls attachView in onCreate and detachView in onDestroy, so the
         * view is only present between those two calls.
         */
        var view: View?

        fun attachView(view: View)

        fun detachView()

        fun onResumeView()

        fun onNewIntent(intent: Intent)

        fun dontAllowPassiveBleButtonClicked()

        fun turnOnPassiveBle()

        fun onSettingsButtonClick()

        fun trackMyHealthInfoClicked()
    }

    interface Interactor : AppContracts.Interactor {
        fun trackSettingsButtonClick()

        fun hasRecentBluetoothDevices(): Boolean

        fun trackNoRecentBluetoothPeripheralScreen()

        fun trackRecentBluetoothPeripheralScreen()

        fun trackPassiveBleAllowButtonClick()

        fun trackPassiveBleDontAllowButtonClick()

        fun enablePassiveBleSettings(activity: AppCompatActivity?)

        /**
         * Both the set and its elements may be null.
         */
        val recentBluetoothPeripherals: Set<BluetoothPeripheral?>?

        fun isUserNotEnabledPassiveBle(): Boolean

        fun trackTrackMyHelathInfoClick()

        fun trackActionViewCompatibleDevices()

        fun trackActionPastReading()
    }

    interface Intents

    interface Router : RoutingContracts.IChildRouter {
        fun navigateToTrackMyHealth(activity: Activity?)

        fun navigateToSelectedPeripheralPage(pairing: Boolean, peripheral: BluetoothPeripheral, activityContext: Activity?)

        fun navigateToSelectPeripheralPage(activityContext: Activity?)

        fun navigateToSettings(activity: Activity?)

        fun navigateToViewCompatibleDevicesPage(activityContext: Activity?)
    }

    /**
     * Implemented by the activity. The dialog and view listener classes call these methods, so the
     * listeners never touch the presenter directly.
     */
    interface ClickListener {
        fun onAllowPassiveBluetoothClick()

        fun onDenyPassiveBluetoothClick()

        fun onTrackMyHealthClick()
    }
}
