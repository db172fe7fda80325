/*
 * Bluetooth data kept per device address across launches: the record anchor (the sequence number
 * reading resumes from) and each peripheral's session data (passwords, keys, paired user slots).
 * Session data is stored Java-serialized, so values come back with their own types (an Int stays
 * an Int). clear() wipes everything, as when the signed-in account changes.
 */
package com.belnovel.mobile.ble

import android.content.Context
import android.content.SharedPreferences
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.BelnovelMobile
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

internal object BLESharedPrefsManager {
    private const val PREFERENCES_NAME = "belnovel_ble"

    private val preferences: SharedPreferences
        get() = (BelnovelMobile.getApplicationContext()
            ?: throw IllegalStateException("The Belnovel SDK has not been started"))
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * 0 for a device with no anchor yet.
     */
    @JvmStatic
    fun getAnchorForDevice(address: String): Int = preferences.getInt("anchor/$address", 0)

    @JvmStatic
    fun saveAnchorForDevice(address: String, anchor: Int) {
        preferences.edit().putInt("anchor/$address", anchor).apply()
    }

    @JvmStatic
    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * A new mutable copy of the stored map, or null when there is none (or it no longer reads).
     */
    @JvmStatic
    fun getSessionData(peripheralId: Int, address: String): MutableMap<String, Any>? {
        val stored = preferences.getString(sessionKey(peripheralId, address), null) ?: return null
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.getDecoder().decode(stored))).use {
                @Suppress("UNCHECKED_CAST")
                ConcurrentHashMap(it.readObject() as Map<String, Any>)
            }
        } catch (e: Exception) {
            BelnovelLog.e("Unreadable session data for $address", e)
            null
        }
    }

    /**
     * Replaces the stored map; null removes it. Every value must be Serializable.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveSessionData(peripheralId: Int, address: String, data: Map<String, *>?) {
        val key = sessionKey(peripheralId, address)
        if (data == null) {
            preferences.edit().remove(key).apply()
            return
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(HashMap(data)) }
        preferences.edit().putString(key, Base64.getEncoder().encodeToString(bytes.toByteArray())).apply()
    }

    private fun sessionKey(peripheralId: Int, address: String) = "session/$peripheralId/$address"
}
