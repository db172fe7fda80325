/*
 * Turns the callback-based fetchAndActivateData into a suspending call that resumes with the
 * callback's success flag, so a coroutine can wait for the fetch.
 */
package org.obvalix.clinical.mychart.coreactivities.services.remoteconfig

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

suspend fun ServicesContracts.RemoteConfig.fetchAndActivateBlocking(): Boolean = suspendCancellableCoroutine { continuation ->
    fetchAndActivateData(object : RemoteConfigServiceCallback {
        override fun onRemoteConfigFetchComplete(isFetchSuccessful: Boolean) {
            continuation.resume(isFetchSuccessful)
        }

    })
}
