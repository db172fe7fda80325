/*
 * Callbacks that report the outcome of a pre-login advertisement: ready, failed, or nothing new.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin

interface PreLoginAdvertisementCompletionHandler {
    fun advertisementReady(campaignId: String, cacheFilePath: String)
    fun advertisementFailed()
    fun newAdvertisementNotFound()
}
