package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions

import android.content.Context
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.listeners.BelnovelUserDataFetchCallback
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadInteractor

/**
 * Refreshes the Belnovel session by chaining two callback APIs: first the EIS link URL, then the
 * user details fetched from it.
 */
class BelnovelSessionManager @Inject constructor(
    private val preloadInteractor: BelnovelPreloadInteractor,
) {
    /**
     * Runs on the IO dispatcher. Returns false when there is no patient, no URL or the details
     * fetch fails, and true only after a session was created.
     */
    suspend fun refreshSession(context: Context): Boolean = withContext(Dispatchers.IO) {
        // The SDK session is only created once BelnovelApp is registered, as the preload screen does.
        preloadInteractor.initializeBelnovel()
        val patient = preloadInteractor.getPatient() ?: return@withContext false
        // A failed link lookup resumes with null, so the elvis below ends the call with false
        // instead of throwing.
        val eisUrl = suspendCancellableCoroutine<String?> { cont ->
            preloadInteractor.getEisFdiUrl(object : IWPFDILinkListener {
                override fun didGetUrlString(url: String?) = cont.resume(url)
                override fun didFailToGetUrl(error: WPAPIError?) = cont.resume(null)
            }, patient, "2101023", context)
        } ?: return@withContext false
        suspendCancellableCoroutine { cont ->
            preloadInteractor.fetchEisUserDetails(eisUrl, object : BelnovelUserDataFetchCallback {
                override fun onBelnovelUsrDataFetchSuccess(
                    orgId: String, userId: String, mobileToken: String, marketplaceToken: String?,
                ) {
                    // The session is created before resuming, so a true result means
                    // createBelnovelSession has already run.
                    preloadInteractor.createBelnovelSession(orgId, userId, mobileToken, marketplaceToken)
                    cont.resume(true)
                }
                override fun onBelnovelUsrDataFetchFailure() = cont.resume(false)
            })
        }
    }
}
