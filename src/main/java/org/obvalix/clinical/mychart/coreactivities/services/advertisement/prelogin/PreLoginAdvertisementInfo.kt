/*
 * Holds the fields of one pre-login advertisement. The companion constants name the key for each
 * property.
 */
package org.obvalix.clinical.mychart.coreactivities.services.advertisement.prelogin

/**
 * Defines the data object for a pre-login advertisement.
 */
class PreLoginAdvertisementInfo {
    /**
     * Reading a lateinit field before it is assigned throws. Only isActive has a default.
     */
    lateinit var campaignId: String
    lateinit var imageUrl: String
    var isActive: Boolean = false
    lateinit var description: String

    companion object {
        const val CAMPAIGN_ID_KEY = "campaignId"
        const val IMAGE_URL_KEY = "imageUrl"
        const val IS_ACTIVE_KEY = "isActive"
        const val DESCRIPTION_KEY = "description"
    }
}
