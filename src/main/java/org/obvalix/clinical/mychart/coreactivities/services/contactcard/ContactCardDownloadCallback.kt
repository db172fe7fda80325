package org.obvalix.clinical.mychart.coreactivities.services.contactcard

import android.net.Uri

/**
 * Callback interface for contact card download operations.
 */
interface ContactCardDownloadCallback {
    /**
     * Success delivers only a Uri and failure only a message string.
     */
    fun onDownloadSuccess(uri: Uri)
    fun onDownloadError(errorMessage: String)
    fun onDownloadStarted()
}
