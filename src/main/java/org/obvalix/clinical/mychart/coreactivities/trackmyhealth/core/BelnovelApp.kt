/*
 * Connects the Belnovel mobile SDK to the app. register creates a notification channel, stores the
 * application and this instance in companion state, and attaches the session and background
 * Bluetooth listeners when the SDK already holds a user. login starts an SDK session and attaches
 * the session listener. Those listeners call back into the submit and discovery methods, which
 * show toasts, send modal-view events through segment, log, and vibrate. register must come first,
 * because login does nothing while appContext is null.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.widget.Toast
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.PassiveBluetoothManager
import com.belnovel.mobile.record.Record
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData

class BelnovelApp(private val segment: ServicesContracts.Segment): BelnovelAppCoreContracts.BelnovelApp {
    companion object {
        /**
         * Set only by init and null until register runs; every method here reads it through a
         * null-safe call or passes it on unchanged.
         */
        var appContext: Application? = null
            internal set
        /**
         * A non-null value means setup has already run, and register checks it to skip running
         * setup again.
         */
        private var belnovelApplication: BelnovelApp? = null

        private const val BLE_NOTIFICATION_CHANNEL_ID: String = "BelnovelBLEChannel"
        private const val BLE_NOTIFICATION_CHANNEL_NAME: String = "BelnovelBLEChannel"
    }

    internal fun init(context: Application) {
        appContext = context
        belnovelApplication = this

        BelnovelLog.globalLoggingEnabled(true)
        BelnovelLog.setLogLevel(3)

        // Both listeners are attached here only when a user already exists; otherwise login
        // attaches only the session listener.
        if (Session.getInstance(context).user != null) {
            Session.getInstance(context).sessionListener = BelnovelSessionListener(this)

            PassiveBluetoothManager.getInstance(context).bluetoothListener = BelnovelBackgroundBleListener(this)
        }
    }

    /**
     * Creating a channel whose ID already exists does not add a second channel, so running this
     * again leaves one channel.
     */
    internal fun createNotificationChannels(application: Application) {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                BLE_NOTIFICATION_CHANNEL_ID,
                BLE_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    /**
     * Synchronized together with the null check, so repeated or concurrent calls on this instance
     * run setup once.
     */
    @Synchronized
    override fun register(application: Application) {
        if (belnovelApplication == null) {
            createNotificationChannels(application)
            init(application)
        }
    }
    /**
     * When register has not run, appContext is null and the whole body is skipped, so no session
     * starts and UserData.login is not called.
     */
    override fun login(orgId: String, userId: String, mobileToken: String,
                       marketplaceToken: String?) {
        val user = User(orgId,userId, mobileToken, marketplaceToken)
        appContext?.let { context ->
            Session.getInstance(context).startSessionWithUser(user)
            Session.getInstance(context).sessionListener = BelnovelSessionListener(this)
            UserData.login()
        }
    }

    override fun didSubmitRecord(record: Record?) {
        Toast.makeText(appContext, "Record submitted successfully.", Toast.LENGTH_LONG).show()
        segment.trackModalView("nyu_langone_health_app:belnovel_bpm:confirm_reading:modal:success", null)
    }

    /**
     * The message depends on the record ID: a non-empty ID logs "Unable to submit record!", while
     * an empty ID, a null ID or a null record logs "Unable to update record!".
     */
    override fun didFailToSubmitRecord(record: Record?, error: Error?) {
        Toast.makeText(appContext, "Failed to submit record.", Toast.LENGTH_LONG).show()

        record?.let {
            record.recordID?.let { recordID ->
                if (recordID.isNotEmpty()) {
                    Log.e("Belnovel Mobile Sample", "Unable to submit record!")
                } else {
                    Log.e("Belnovel Mobile Sample", "Unable to update record!")
                }
            } ?: run {
                Log.e("Belnovel Mobile Sample", "Unable to update record!")
            }
        } ?: run {
            Log.e("Belnovel Mobile Sample", "Unable to update record!")
        }
        segment.trackModalView("nyu_langone_health_app:belnovel_bpm:confirm_reading:modal:failure", null)
    }

    /**
     * Gives one 250 ms vibration. On Android 12 (S) and later the vibrator comes from
     * VibratorManager, and before that from VIBRATOR_SERVICE; a missing context or service leaves
     * vibrator null, and then nothing happens.
     */
    override fun peripheralDiscovered(peripheral: BluetoothPeripheral, device: BluetoothDevice) {
        val vibratorManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) appContext?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager else null
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibratorManager?.defaultVibrator
        } else {
            appContext?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        vibrator?.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
