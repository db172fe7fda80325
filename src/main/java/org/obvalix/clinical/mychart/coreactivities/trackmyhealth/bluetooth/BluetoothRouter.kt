/*
 * Builds the navigation intents for the Bluetooth flow. The connection and pairing routes both
 * open BluetoothActivity with the peripheral and an isPairing extra (false or true), then finish
 * the calling activity. The dashboard route starts BelnovelDashboardActivity's passive pop-up
 * intent and does not finish the caller.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.belnovel.mobile.ble.BluetoothPeripheral


import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity

class BluetoothRouter : BluetoothContracts.Router {
    override fun navigateToConnectionPage(peripheral: BluetoothPeripheral?, activity: AppCompatActivity?) {
        val intent = Intent(activity, BluetoothActivity::class.java)
        intent.putExtra("peripheral", peripheral)
        intent.putExtra("isPairing", false)
        activity?.startActivity(intent)
        // Finishing takes the caller off the back stack, so pressing back on the new page does not
        // return to it. A null activity skips both the start and the finish.
        activity?.finish()
    }

    override fun navigateToPairingPage(peripheral: BluetoothPeripheral?, activity: AppCompatActivity?) {
        val intent = Intent(activity, BluetoothActivity::class.java)
        intent.putExtra("peripheral", peripheral)
        intent.putExtra("isPairing", true)
        activity?.startActivity(intent)
        activity?.finish()
    }

    override fun navigateToBelnovelDashboard(activityContext: Activity?) {
        val intent = BelnovelDashboardActivity.getPassiveBlePopUpIntent(activityContext)
        activityContext?.startActivity(intent)
    }
}
