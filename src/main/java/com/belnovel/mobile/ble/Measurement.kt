/*
 * Base type for device readings: raw bytes, optional timestamp and UTC offset.
 */
package com.belnovel.mobile.ble

import java.time.Instant
import java.time.ZoneOffset

sealed class Measurement(val rawData: ByteArray, val timestamp: Instant? = null, val utcOffset: ZoneOffset? = null)
