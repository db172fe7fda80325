/*
 * Turns the device's consent-code response into a result. An exact byte match emits the user index
 * and consent code this validator was built with; any other response becomes an error.
 */
package com.belnovel.mobile.ble

import android.util.Pair
import io.reactivex.Single

/**
 * Validate a Consent Code
 */
internal class ConsentCodeValidator(val userIndex: Int, val consentCode: Int): (ByteArray) -> Single<Pair<Int, Int>> {
    override fun invoke(bytes: ByteArray): Single<Pair<Int, Int>> {
        // Indication expected when the consent code is accepted
        val consentSuccess = byteArrayOf(
                0x20.toByte(),
                0x02.toByte(),
                0x01.toByte())

        // The response must match the expected three bytes exactly; extra or missing bytes fail.
        return if(bytes.contentEquals(consentSuccess))
            Single.just(Pair(userIndex, consentCode))
        else
            Single.error(RuntimeException("Invalid Consent Code"))
    }
}
