/*
 * Removes BMI and height from a weight measurement by changing the object itself, then returns it.
 */
package com.belnovel.mobile.ble

internal object BmiHeightClearer: (BodyWeightMeasurement) -> BodyWeightMeasurement {
    override fun invoke(it: BodyWeightMeasurement): BodyWeightMeasurement {
        it.bmi = null
        it.height = null
        return it
    }
}
