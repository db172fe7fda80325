/*
 * Reading with SpO2, pulse and optional plethysmogram; the UTC offset is never passed here, so it
 * stays null.
 */
package com.belnovel.mobile.ble

import java.math.BigDecimal
import java.time.Instant

class OxygenSaturationMeasurement(val spo2: BigDecimal, val pulse: BigDecimal,
                                  rawData: ByteArray, timestamp: Instant? = null,
                                  val plethysmogram: BigDecimal? = null) : Measurement(rawData, timestamp)
