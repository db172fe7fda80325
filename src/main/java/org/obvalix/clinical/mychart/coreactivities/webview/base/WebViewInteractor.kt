/*
 * Adapts the WPAPI library's static calls and the remote config service to the web view interactor
 * contract. FDI link lookups pass the caller's listener straight through. Custom URL creation
 * wraps the library listener, so callers get only a URL string or an error message through
 * MyChartUrlCallback.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base

import android.content.Context

import epic.mychart.android.library.api.classes.WPAPIFDILink
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.classes.WPAPIWebViewManager
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.interfaces.IWPMyChartUrlResponse
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPCreateMyChartUrlListener
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener

import javax.inject.Inject

import org.obvalix.clinical.mychart.coreactivities.appcore.Interactor
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.webview.base.listeners.MyChartUrlCallback

class WebViewInteractor @Inject
constructor(segmentService: ServicesContracts.Segment,
            private val remoteConfigService: ServicesContracts.RemoteConfig) : Interactor(segmentService), WebViewContracts.Interactor {

    override fun getFdiURL(fdiId: String, callback: IWPFDILinkListener, patient: IWPPatient, context: Context) {
        WPAPIFDILink.getUrlString(context, patient, fdiId, callback)
    }

    // Yields null when the person manager has no current person; otherwise it returns that
    // person's patient view.
    override fun getPatient(): IWPPatient? {
        val person: IWPPerson? = WPAPIPersonManager.getCurrentPerson()
        return person?.asPatient()
    }

    // The result arrives later through the anonymous listener: onUrlCreated passes only myChartUrl
    // to onSuccess, and onUrlCreationFailed passes only the error message to onFailed.
    override fun getMyChartFeatureUrl(context: Context, mode: String?, params: HashMap<String, String>, myChartUrlCallback: MyChartUrlCallback) {
        WPAPIWebViewManager.createCustomMyChartUrlForMode(context, mode, params, object : IWPCreateMyChartUrlListener {
            override fun onUrlCreated(iwpMyChartUrlResponse: IWPMyChartUrlResponse) {
                myChartUrlCallback.onSuccess(iwpMyChartUrlResponse.myChartUrl)
            }

            override fun onUrlCreationFailed(wpError: WPAPIError) {
                myChartUrlCallback.onFailed(wpError.message)
            }
        })
    }

    override fun getWhiteListedDomains(): Array<String>? {
        return remoteConfigService.getWhiteListedDomains()
    }

}
