/*
 * Adapts the suspend-based request executor to CompletableFuture, Guava ListenableFuture and
 * RxJava Single, all of which run the same enqueue call on BelnovelBluetoothInitializer's request
 * executor. It also stores per-address session data on a BluetoothPeripheral, but only for
 * allow-listed keys.
 */
package com.belnovel.mobile.ble

import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import java.io.Serializable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.rx2.rxSingle

internal const val KEY_ENCRYPTION_KEY = "UserDefinedEncryptionKey"

/**
 * storePeripheralDataForDevice silently drops any key not in this set, so a new session key must
 * be added here before it can be stored.
 */
internal val supportedStorageKeys = setOf(
    KEY_ENCRYPTION_KEY
)

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asCompletableFuture(): CompletableFuture<T> {
    // Each call builds a fresh scope on the bluetooth dispatcher, so the request runs there
    // regardless of the caller's thread.
    return CoroutineScope(BluetoothDispatchers.bluetooth).async { enqueue() }.asCompletableFuture()
}

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asListenableFuture(): ListenableFuture<T> {
    return CoroutineScope(BluetoothDispatchers.bluetooth).async { enqueue() }.asListenableFuture()
}

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asSingle(): Single<T> {
    // Unlike the future adapters, this uses rxSingle with no dispatcher given.
    return rxSingle { enqueue() }
}

@Throws(BelnovelBluetoothException::class)
suspend fun <T : BluetoothResult> BluetoothRequest<T>.enqueue(): T =
    BelnovelBluetoothInitializer.bluetoothComponent.requestExecutor.enqueue(this)

/**
 * Stores a value in the session data of a specific [BluetoothPeripheral] for the [address] specified.
 * [data] will overwrite the previous value of that [key] if one was set.
 */
fun BluetoothPeripheral.storePeripheralDataForDevice(address: String, key: String, data: Serializable?) {
    if (!supportedStorageKeys.contains(key)) return
    // With no existing map for this address, a new concurrent map is started, and setSessionData
    // below attaches it.
    val sessionData = getSessionData(address) ?: ConcurrentHashMap()

    // A null value removes the key rather than storing it, since ConcurrentHashMap rejects null
    // values.
    if (data == null) sessionData.remove(key) else sessionData[key] = data

    setSessionData(address, sessionData)
}
