/*
 * Checks a peripheral by plain list lookup: true only when its peripheralID equals one of the
 * seven fixed IDs, and false for any other ID.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util

import com.belnovel.mobile.Peripheral

object BPDeviceFilter {
    // Peripheral IDs of the supported blood pressure devices
    private val supportedDevices = listOf(
        2,
        22,
        24,
        34,
        42,
        47,
        54
    )

    fun isSupportedDevice(peripheral : Peripheral) : Boolean = supportedDevices.contains(peripheral.peripheralID)
}
