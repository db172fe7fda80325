/*
 * Maps a weight service reading to a BodyWeightMeasurement, passing scaled weight, unit, height,
 * BMI and raw data, and converting the timestamp.
 */
package com.belnovel.mobile.ble

internal object WeightScaleMeasurementMapper: (BLEStandard.WeightService.Measurement) -> BodyWeightMeasurement {
    override fun invoke(m: BLEStandard.WeightService.Measurement): BodyWeightMeasurement {
        return BodyWeightMeasurement(
                m.scaledWeight,
                m.unit,
                m.height,
                m.bmi,
                m.data,
                m.timestamp?.toInstant()
        )
    }
}
