// Stands in for the patient-engagement SDK's authentication host
// (com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication).
package com.brivitra.patientengagement.authentication

import android.content.Context
import android.content.Intent
import epic.mychart.android.library.api.classes.WPAPIApplication

/** Implemented by an Application that hosts the authentication component. */
interface IAuthenticationComponentHostingApplication {
    fun getOrgSelectionIntent(context: Context): Intent

    companion object {
        /** The app's Application when it hosts the component, else null. */
        fun getInstance(): IAuthenticationComponentHostingApplication? =
            WPAPIApplication.getApplication()?.context as? IAuthenticationComponentHostingApplication
    }
}
