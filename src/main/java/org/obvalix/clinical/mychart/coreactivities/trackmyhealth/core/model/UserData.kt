/*
 * What the app keeps for the signed-in Belnovel user across launches: the peripherals used
 * recently (most recent first) and those already paired, the background Bluetooth choice, the
 * preferred units and whether a first reading was ever submitted. Each SDK user has its own
 * entries in one SharedPreferences file, so signing in as another account starts empty.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model

import android.content.Context
import android.content.SharedPreferences
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.ble.BluetoothPeripheral
import com.belnovel.mobile.ble.PassiveBluetoothManager
import com.belnovel.mobile.record.Unit

class UserData private constructor(private val user: User, private val preferences: SharedPreferences) {

    private val keyPrefix = "${user.orgId}/${user.userId}/"

    /**
     * Most recent first; each peripheral appears once.
     */
    val recentBluetoothPeripherals: Set<BluetoothPeripheral?>
        get() = readPeripherals(KEY_RECENT_PERIPHERALS)

    val backgroundBluetoothPreference: Boolean
        get() = preferences.getBoolean(keyPrefix + KEY_BACKGROUND_BLUETOOTH, false)

    val preferredGlucoseUnit: Unit.Glucose
        get() = Unit.Glucose.entries[preferences.getInt(keyPrefix + KEY_GLUCOSE_UNIT, 0)]

    val preferredTemperatureUnit: Unit.Temperature
        get() = Unit.Temperature.entries[preferences.getInt(keyPrefix + KEY_TEMPERATURE_UNIT, 0)]

    val preferredWeightUnit: Unit.Weight
        get() = Unit.Weight.entries[preferences.getInt(keyPrefix + KEY_WEIGHT_UNIT, 0)]

    var userSubmittedFirstReading: Boolean
        get() = preferences.getBoolean(keyPrefix + KEY_FIRST_READING, false)
        set(value) = preferences.edit().putBoolean(keyPrefix + KEY_FIRST_READING, value).apply()

    /**
     * Moves the peripheral to the front of the recent ones. Only Bluetooth peripherals are kept.
     * While background Bluetooth is on, the passive scan is given the new set.
     */
    fun addRecentPeripheral(peripheral: Peripheral, context: Context?) {
        if (peripheral !is BluetoothPeripheral) return
        writePeripherals(KEY_RECENT_PERIPHERALS, linkedSetOf(peripheral) + recentBluetoothPeripherals.filterNotNull())
        if (backgroundBluetoothPreference && context != null) {
            PassiveBluetoothManager.getInstance(context).setPassivePeripherals(recentBluetoothPeripherals)
        }
    }

    fun addPairedPeripheral(peripheral: BluetoothPeripheral) {
        writePeripherals(KEY_PAIRED_PERIPHERALS, readPeripherals(KEY_PAIRED_PERIPHERALS).filterNotNull() + peripheral)
    }

    fun isPairedPeripheral(peripheral: BluetoothPeripheral): Boolean =
        readPeripherals(KEY_PAIRED_PERIPHERALS).contains(peripheral)

    fun setBackgroundBluetoothPreference(enabled: Boolean) {
        preferences.edit().putBoolean(keyPrefix + KEY_BACKGROUND_BLUETOOTH, enabled).apply()
    }

    fun savePreferredGlucoseUnit(unit: Unit.Glucose) {
        preferences.edit().putInt(keyPrefix + KEY_GLUCOSE_UNIT, unit.ordinal).apply()
    }

    fun savePreferredTemperatureUnit(unit: Unit.Temperature) {
        preferences.edit().putInt(keyPrefix + KEY_TEMPERATURE_UNIT, unit.ordinal).apply()
    }

    fun savePreferredWeightUnit(unit: Unit.Weight) {
        preferences.edit().putInt(keyPrefix + KEY_WEIGHT_UNIT, unit.ordinal).apply()
    }

    private fun readPeripherals(key: String): Set<BluetoothPeripheral?> {
        val json = preferences.getString(keyPrefix + key, null) ?: return emptySet()
        return GsonUtil.getInstance().fromJson(json, Array<BluetoothPeripheral>::class.java).toCollection(LinkedHashSet())
    }

    private fun writePeripherals(key: String, peripherals: Collection<BluetoothPeripheral>) {
        preferences.edit().putString(keyPrefix + key, GsonUtil.getInstance().toJson(peripherals.distinct().toTypedArray())).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "belnovel_user_data"
        private const val KEY_RECENT_PERIPHERALS = "recent_peripherals"
        private const val KEY_PAIRED_PERIPHERALS = "paired_peripherals"
        private const val KEY_BACKGROUND_BLUETOOTH = "background_bluetooth"
        private const val KEY_GLUCOSE_UNIT = "glucose_unit"
        private const val KEY_TEMPERATURE_UNIT = "temperature_unit"
        private const val KEY_WEIGHT_UNIT = "weight_unit"
        private const val KEY_FIRST_READING = "submitted_first_reading"

        private var instance: UserData? = null

        /**
         * The data of the SDK's current user; null while the SDK has no user (or before it was
         * started with a context).
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UserData? {
            val context = BelnovelMobile.getApplicationContext() ?: return null
            val user = Session.getInstance(context).user
            if (user == null || user == User.DEFAULT_USER) {
                instance = null
            } else if (instance?.user != user) {
                instance = UserData(user, context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
            }
            return instance
        }

        /**
         * Called once the SDK session has started: loads the data of its user.
         */
        @JvmStatic
        fun login() {
            getInstance()
        }
    }
}
