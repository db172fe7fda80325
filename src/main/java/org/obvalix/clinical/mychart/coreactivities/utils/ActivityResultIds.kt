package org.obvalix.clinical.mychart.coreactivities.utils

/**
 * Result ids for ActivityResults.
 */
object ActivityResultIds {
    /**
     * Shares the value 1 with ActivityRequestIds.LOCATION_PERMISSION, so the two are told apart
     * only by which callback receives them.
     */
    const val LOGIN_REQUEST_CODE = 1
}
