/*
 * Maps a standard blood pressure measurement to a BloodPressureMeasurement, copying the values and
 * raw data; a missing timestamp stays null.
 */
package com.belnovel.mobile.ble

internal object BloodPressureMeasurementMapper :
        (BLEStandard.BloodPressureService.Measurement) -> BloodPressureMeasurement {
    override fun invoke(m: BLEStandard.BloodPressureService.Measurement) = BloodPressureMeasurement(
            m.systolic,
            m.diastolic,
            m.pulseRate,
            m.meanArterialPressure,
            m.getData(),
            m.timestamp?.toInstant()
    )
}
