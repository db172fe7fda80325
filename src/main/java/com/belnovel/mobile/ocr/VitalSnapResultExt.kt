@file:JvmName("VitalSnapResultExt")

package com.belnovel.mobile.ocr

import com.belnovel.mobile.Peripheral.PeripheralType
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import java.math.BigDecimal
import com.belnovel.mobile.record.Unit as RecordUnit

/**
 * The record for a converged result: the first line holds the value, in the unit the engine gives
 * for that line.
 */
fun VitalSnapResult.toRecord(peripheral: OCRPeripheral): Record {
    val value = lines[0]?.let(::BigDecimal)
    return when (peripheral.type) {
        PeripheralType.GlucoseMeter -> Diabetes(peripheral).apply {
            setBloodGlucoseWithUnit(value, RecordUnit.Glucose.values()[units[0]])
        }
        PeripheralType.Thermometer -> Biometrics(peripheral).apply {
            setTemperatureWithUnit(value, RecordUnit.Temperature.values()[units[0]])
        }
        else -> throw IllegalArgumentException("No OCR reading for ${peripheral.type}")
    }
}
