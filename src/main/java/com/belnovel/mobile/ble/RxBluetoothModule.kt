/*
 * Builds the Bluetooth component around one RxBleClient. It loads a bundled peripheral catalog,
 * adds peripherals that the license token turns on, and lazily wires the scanners, the request
 * executor and the background delegate. The foreground and background scanners share one map of
 * last-seen times. Construction also sets a process-wide RxJava error handler, sends RxBle log
 * output to BelnovelLog, and resets background state when the signed-in user changes.
 */
package com.belnovel.mobile.ble

import android.content.Context
import android.util.Log

import com.polidea.rxandroidble2.LogOptions
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.internal.RxBleLog
import com.belnovel.common.GsonUtil
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.auth.LicenseManager

import io.reactivex.plugins.RxJavaPlugins

/**
 * A [BluetoothComponent] using an [RxBleClient] for Bluetooth and an [RxBluetoothModuleRequestExecutor]
 * for executing requests.
 */
class RxBluetoothModule constructor(
    internal val context: Context,
    override val bluetoothClient: RxBleClient,
    internal val authManager: AuthManager =
        BelnovelMobile.getInstance(context).authManager,
    private val licenseManager: LicenseManager = LicenseManager.getInstance(context)) : BluetoothComponent {

    /**
     * The catalog is read and parsed once, on first access, so a missing asset or malformed JSON
     * throws there rather than in the constructor.
     */
    private val peripherals by lazy {
        GsonUtil.getInstance().fromJson(context.applicationContext.assets.open("json/bluetooth.json")
            .reader().use { it.readText() }, Array<BluetoothPeripheral>::class.java).toList()
    }

    override val supportedPeripherals: List<BluetoothPeripheral>
        get() {
            // Disabled catalog entries are hidden by default and come back below only if the
            // license token enables them.
            val enabledPeripherals = peripherals.filterNot { it.isDisabled }
            val disabledPeripherals = peripherals.filter { it.isDisabled }

            val payload = licenseManager.tokenPayload
            val expandedPeripherals = mutableListOf<BluetoothPeripheral>()
            // Each access reads the token payload again, so license changes take effect without
            // rebuilding the module; a payload lacking vbt or p yields only the enabled list.
            if (payload.has("vbt")) {
                val vbt = payload.getJSONObject("vbt")
                if (vbt.has("p")) {
                    val peripherals = vbt.getJSONObject("p")

                    for (key in peripherals.keys()) {
                        // Keys that aren't integers are skipped: "12" matches peripheral 12, while
                        // "abc" is ignored.
                        val peripheralId = key.toIntOrNull() ?: continue

                        val peripheralObject = peripherals.getJSONObject(key)
                        // optBoolean returns false when enabled is absent, so an entry without the
                        // flag leaves its peripheral disabled.
                        val isEnabled = peripheralObject.optBoolean("enabled")

                        // Only disabled catalog entries are searched, so a token entry for a
                        // peripheral that is already enabled never adds a duplicate.
                        val matchingPeripheral = disabledPeripherals.firstOrNull {
                            it.peripheralID == peripheralId
                        }

                        if (matchingPeripheral != null && isEnabled) {
                            expandedPeripherals.add(matchingPeripheral)
                        }
                    }
                }
            }

            return enabledPeripherals + expandedPeripherals
        }

    /**
     * Both scanners receive this same map instance, so a time recorded by one is seen by the
     * other.
     */
    private val lastSeenScanTimes = mutableMapOf<String, Long>()

    internal val peripheralScanner: RxBlePeripheralScanner by lazy {
        RxBlePeripheralScanner(bluetoothClient, lastSeenScanTimes)
    }

    private val backgroundScanner: BackgroundPeripheralScanner by lazy {
        BackgroundPeripheralScanner(context)
    }

    private val backgroundPeripheralScanner: RxBackgroundPeripheralScanner by lazy {
        RxBackgroundPeripheralScanner(bluetoothClient, peripheralScanner, backgroundScanner, lastSeenScanTimes)
    }

    override val requestExecutor: RequestExecutor by lazy {
        RxBluetoothModuleRequestExecutor(this)
    }

    override val backgroundDelegate: BackgroundBluetoothDelegate by lazy {
        BackgroundBluetoothDelegate(backgroundPeripheralScanner)
    }

    init {
        // Installed globally for RxJava, replacing any error handler set elsewhere in the process.
        RxJavaPlugins.setErrorHandler(errorHandler)

        RxBleLog.updateLogOptions(LogOptions.Builder()
            .setLogLevel(Log.VERBOSE)
            .setMacAddressLogSetting(3)
            .setShouldLogAttributeValues(true)
            .setUuidsLogSetting(2)
            .setLogger { level, tag, msg ->
                BelnovelLog.setNextTag(tag.removePrefix("RxBle#"))
                // Levels other than these five are dropped without being logged.
                when (level) {
                    Log.VERBOSE -> BelnovelLog.v(msg)
                    Log.DEBUG -> BelnovelLog.d(msg)
                    Log.INFO -> BelnovelLog.i(msg)
                    Log.WARN -> BelnovelLog.w(msg)
                    Log.ERROR -> BelnovelLog.e(msg)
                }
            }
            .build())

        // Runs the reset only when there was a previous user, so a first sign-in keeps stored
        // data, while switching users empties the background peripheral set and clears the BLE
        // preferences.
        authManager.addUserChangeHandler { oldUser, user ->
            if (oldUser != null) {
                backgroundDelegate.onPeripheralsChanged(emptySet())
                BLESharedPrefsManager.clear()
            }
        }
    }
}
