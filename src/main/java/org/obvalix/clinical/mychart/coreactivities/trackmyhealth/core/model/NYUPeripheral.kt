/*
 * Describes each supported blood pressure monitor for display: its name, a drawable resource and a
 * list of labelled online links. compatiblePeripherals builds the fixed catalogue of four
 * monitors.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model

import org.obvalix.clinical.mychart.R

/**
 * Each pair in onlineLinks holds a numbered label first and a URL second, and the list keeps the
 * same order as the numbers in the labels.
 */
data class NYUPeripheral(val name: String, val imageResourceId: Int, val onlineLinks: ArrayList<Pair<String, String>>) {
    companion object {
        /**
         * This is a getter, not a stored value, so each read builds a new list with new link
         * lists. A caller that changes what it receives does not affect later reads, but the whole
         * catalogue is rebuilt on every access.
         */
        val compatiblePeripherals: ArrayList<NYUPeripheral> get() = arrayListOf(
            NYUPeripheral(
                name = "A&D UA-651BLE BPM",
                imageResourceId = R.drawable.a_and_d_ua_651_bpm_device,
                onlineLinks = arrayListOf(
                    Pair("1. A&D Medical", "https://medical.andonline.com/product/premium-blood-pressure-monitor-ua-651ble/"),
                    Pair("2. Amazon", "https://www.amazon.com/Medical-Pressure-Monitor-Bluetooth-UA-651BLE/dp/B00MXTE7CS?th=1"),
                )
            ),
            NYUPeripheral(
                name = "Omron 5 (BP7250) BPM",
                imageResourceId = R.drawable.omron_bp_7250,
                onlineLinks = arrayListOf(
                    Pair("1. Omron Healthcare", "https://omronhealthcare.com/products/5-series-wireless-upper-arm-blood-pressure-monitor-bp7250/"),
                    Pair("2. Walmart", "https://www.walmart.com/ip/OMRON-5-Series-Wireless-Upper-Arm-Blood-Pressure-Monitor-Model-BP7250/305058788"),
                )
            ),
            NYUPeripheral(
                name = "Omron 7 (BP7350) BPM",
                imageResourceId = R.drawable.omron_bp_7350,
                onlineLinks = arrayListOf(
                    Pair("1. Omron Healthcare", "https://omronhealthcare.com/products/7-series-wireless-upper-arm-blood-pressure-monitor-bp7350/"),
                    Pair("2. Walgreens", "https://www.walgreens.com/store/c/omron-7-series-wireless-upper-arm-blood-pressure-monitor-(bp7350)/ID=300402545-product?ext=gooFY23_GOO_RET_RETAILDEMANDGEN_Performance+Max+-+Personal+Care_REV_SRC_PMAX_PMAX_NA_PMAX_ENG__pla_online&gclsrc=aw.ds&&gclid=CjwKCAiAqt-dBhBcEiwATw-ggGvBAupWqg_jmg7b5TmE3qEoEk1GPwBkH86xtlMk8IJsFSCV_8PGIBoCO6gQAvD_BwE"),
                )
            ),
            NYUPeripheral(
                name = "Welch Allyn Series 1700 BPM",
                imageResourceId = R.drawable.welch_allyn_rpm_device,
                onlineLinks = arrayListOf(
                    Pair("1. Amazon", "https://www.amazon.com/Welch-Allyn-Home-Clinical-grade-Connectivity/dp/B071YVH78D?source=ps-sl-shoppingads-lpcontext&ref_=fplfs&psc=1&smid=ATVPDKIKX0DER"),
                )
            )
        )
    }
}
