/*
 * Maps the dashboard's module name and URIs to its activity and starts the other track-my-health
 * screens. Each navigate method builds an explicit Intent for one target activity, adds any
 * extras, and starts it from the given activity. Because startActivity is a safe call, a null
 * activity means nothing starts. The route to the track-my-health page goes instead through a
 * deep-link URL that myChartIntents turns into an Intent.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belnovel.mobile.ble.BluetoothPeripheral

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier


import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.PeripheralType
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity

class BelnovelDashboardRouter @Inject constructor(private val intentFactory: FactoryContracts.Intents, private val myChartIntents: MyChartContracts.Intents) : BelnovelDashboardContracts.Router {
    /**
     * This is assigned from outside, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mainRouter: RoutingContracts.IMainRouter

    /**
     * Each call returns a new set holding this one name.
     */
    override fun getModuleNames(): Set<String> {
        val moduleSet = HashSet<String>()
        moduleSet.add("validicdashboard")
        return moduleSet
    }

    /**
     * The URI is ignored, so every URI handled here opens the dashboard activity.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent {
        return intentFactory.makeIntent(context, BelnovelDashboardActivity::class.java)
    }

    /**
     * Returning null means no parent screen is declared for these URIs.
     */
    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        return null
    }

    override fun navigateToSettings(activity: Activity?) {
        val intent = Intent(activity, BelnovelSettingsActivity::class.java)
        activity?.startActivity(intent)
    }

    override fun navigateToTrackMyHealth(activity: Activity?) {
        // The library's TrackMyHealth identifier supplies the URL, and myChartIntents wraps it
        // into a launchable Intent.
        val deepLink = WPAPIActivityIdentifier.TrackMyHealth().deepLinkUrl()
        activity?.startActivity(myChartIntents.getMyChartDeepLinkIntent(deepLink, activity))
    }

    override fun navigateToSelectPeripheralPage(activityContext: Activity?) {
        val intent = Intent(activityContext, SelectPeripheralActivity::class.java)
        // This entry point always asks for a blood pressure monitor.
        intent.putExtra("peripheral_type", PeripheralType.BLOOD_PRESSURE_MONITOR)
        activityContext?.startActivity(intent)
    }

    override fun navigateToSelectedPeripheralPage(pairing: Boolean, peripheral: BluetoothPeripheral, activityContext: Activity?) {
        val intent = Intent(activityContext, BluetoothActivity::class.java)
        // "isPairing" lets the Bluetooth screen tell a new pairing apart from an already paired
        // peripheral.
        intent.putExtra("peripheral", peripheral)
        intent.putExtra("isPairing", pairing)
        activityContext?.startActivity(intent)
    }

    override fun navigateToViewCompatibleDevicesPage(activityContext: Activity?) {
        val intent = Intent(activityContext, CompatibleDevicesActivity::class.java)
        activityContext?.startActivity(intent)
    }
}
