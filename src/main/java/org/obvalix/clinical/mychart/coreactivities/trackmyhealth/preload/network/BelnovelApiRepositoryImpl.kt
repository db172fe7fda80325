/*
 * Sends a plain GET to the given URL through one OkHttpClient shared by every instance. The call
 * is enqueued, so the callback runs on an OkHttp dispatcher thread, not on the caller's thread.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network

import javax.inject.Inject
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class BelnovelApiRepositoryImpl @Inject constructor() : BelnovelApiRepository {

    override fun getEisUserDetails(url: String, callback: Callback) {
        client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
    }

    private companion object {
        val client = OkHttpClient()
    }
}
