package com.belnovel.mobile.ble

/**
 * Why a Bluetooth request failed.
 */
enum class BluetoothError {
    BluetoothTurnedOff,
    InvalidPermissions,
    LocationIsOff,
    ReadingTimeout,
    CommunicationFailure,
    NoReading,
    InvalidUserStoredData
}
