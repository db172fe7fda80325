package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners

import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Turns the HTTP result of the user-details call into one BelnovelEisApiCallbak call, made on the
 * main thread (the screens behind it update views). The body is read here, off the main thread.
 */
class BelnovelEisApiCallbackImpl(private val callback: BelnovelEisApiCallbak) : Callback {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        mainHandler.post { callback.onEisApiException(e.message ?: e.toString(), null) }
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val code = it.code.toString()
            if (!it.isSuccessful) {
                mainHandler.post { callback.onEisApiFailure(it.message, code) }
                return
            }
            val body = try {
                it.peekBody(Long.MAX_VALUE)
            } catch (e: IOException) {
                mainHandler.post { callback.onEisApiException(e.message ?: e.toString(), code) }
                return
            }
            mainHandler.post {
                try {
                    callback.onEisApisuccess(body)
                } catch (e: Exception) {
                    callback.onEisApiException(e.message ?: e.toString(), code)
                }
            }
        }
    }
}
