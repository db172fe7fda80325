package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners

/**
 * Told once how a user-details fetch ended: with the values a Belnovel session is made from, or
 * with a failure that has already been tracked.
 */
interface BelnovelUserDataFetchCallback {
    fun onBelnovelUsrDataFetchSuccess(orgId: String, userId: String, mobileToken: String, marketplaceToken: String?)
    fun onBelnovelUsrDataFetchFailure()
}
