/*
 * Forwards the user's answer on the camera-access disclosure to the presenter. Agreeing calls the
 * camera agree handler, and skipping calls the camera skip handler.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base.listeners

import org.obvalix.clinical.mychart.coreactivities.prominentdisclosure.ProminentDisclosureCompleteListener
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts

class CameraAccessProminentDisclosureListener (private val presenter: WebViewContracts.Presenter): ProminentDisclosureCompleteListener {
    override fun onAgree() {
        presenter.onAgreeCameraProminentAccess()
    }

    override fun onSkip() {
        presenter.onSkipCameraProminentAccess()
    }
}
