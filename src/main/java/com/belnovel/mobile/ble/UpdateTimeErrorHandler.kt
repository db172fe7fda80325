/*
 * Handles time-update errors by logging a warning and accepting every error.
 */
package com.belnovel.mobile.ble

import com.belnovel.common.BelnovelLog

internal object UpdateTimeErrorHandler: (Throwable) -> Boolean {
    override fun invoke(it: Throwable): Boolean {
        BelnovelLog.w(it.message)
        return true
    }
}
