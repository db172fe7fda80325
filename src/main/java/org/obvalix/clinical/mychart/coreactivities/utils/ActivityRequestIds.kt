package org.obvalix.clinical.mychart.coreactivities.utils

/**
 * Request ids for activity and permission requests.
 */
object ActivityRequestIds {
    /**
     * Must stay distinct from other codes checked in the same permission result callback.
     */
    const val LOCATION_PERMISSION = 1
}
