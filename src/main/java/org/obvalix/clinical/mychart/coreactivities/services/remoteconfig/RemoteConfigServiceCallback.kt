/*
 * Tells the caller whether a remote config fetch-and-activate succeeded.
 */
package org.obvalix.clinical.mychart.coreactivities.services.remoteconfig

interface RemoteConfigServiceCallback {
    fun onRemoteConfigFetchComplete(isFetchSuccessful: Boolean)
}
