package com.belnovel.mobile

import android.content.Context
import androidx.startup.Initializer

/**
 * Starts the SDK with the application context when the app starts.
 */
class BelnovelInitializer : Initializer<BelnovelMobile> {
    override fun create(context: Context): BelnovelMobile = BelnovelMobile.getInstance(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
