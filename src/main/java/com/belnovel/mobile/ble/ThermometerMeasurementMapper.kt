/*
 * Maps a health thermometer reading to a BodyTemperatureMeasurement, keeping the unit and raw
 * data, and converting a non-null timestamp to Instant.
 */
package com.belnovel.mobile.ble

internal object ThermometerMeasurementMapper: (BLEStandard.HealthThermometer.Measurement) -> BodyTemperatureMeasurement {
    override fun invoke(m: BLEStandard.HealthThermometer.Measurement): BodyTemperatureMeasurement {
        return BodyTemperatureMeasurement(
                m.temperature,
                m.temperatureUnit,
                m.data,
                m.timestamp?.toInstant()
        )
    }
}
