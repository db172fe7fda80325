package com.belnovel.mobile.ble

/**
 * A failed Bluetooth request and its [error]. Without a message of its own, the message is the
 * error's name.
 */
open class BelnovelBluetoothException(
    val error: BluetoothError,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: error.name, cause)
