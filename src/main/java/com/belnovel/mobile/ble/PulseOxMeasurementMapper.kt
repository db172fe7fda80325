/*
 * Copies a pulse oximeter reading field by field into an OxygenSaturationMeasurement, turning its
 * optional timestamp into an Instant.
 */
package com.belnovel.mobile.ble

internal object PulseOxMeasurementMapper: (BLEStandard.PulseOximeter.Measurement) -> OxygenSaturationMeasurement {
    override fun invoke(m: BLEStandard.PulseOximeter.Measurement): OxygenSaturationMeasurement {
        return OxygenSaturationMeasurement(
                m.measurement,
                m.pulse,
                m.data,
                m.timestamp?.toInstant()
        )
    }
}
