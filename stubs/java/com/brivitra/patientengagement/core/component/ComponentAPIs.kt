// Stands in for the patient-engagement SDK's component registry and component APIs
// (com.brivitra.patientengagement.core.component: ComponentAPIKey, ComponentAPIProvider, IComponentAPI,
// IApplicationComponentAPI, IAuthenticationComponentAPI, IMyChartRefComponentAPI).
// This app hosts no SDK component, so the registry answers null for every key.
package com.brivitra.patientengagement.core.component

import android.content.Context
import com.brivitra.patientengagement.core.session.PEContext
import epic.mychart.android.library.welcomewizard.WelcomeWizardPhonebookCallback

enum class ComponentAPIKey { Authentication, Application, MyChartRef }

/** Marker of every component's API. */
interface IComponentAPI

class ComponentAPIProvider private constructor() {
    /** The component's API under [key] as a [type]; none is hosted here. */
    @Suppress("UNUSED_PARAMETER")
    fun <T> get(key: ComponentAPIKey, type: Class<T>): T? = null

    companion object {
        private val provider = ComponentAPIProvider()

        @JvmStatic
        fun getComponentAPIProvider(): ComponentAPIProvider = provider
    }
}

interface IApplicationComponentAPI : IComponentAPI {
    val appContext: Context?
    fun isBrandedApp(): Boolean
    fun getBrandedAppOrgId(context: Context?): String?
    fun isCustomServerEnabled(): Boolean
    fun getCurrentPatientContext(): PEContext?
    fun getCurrentUserContext(): PEContext?
}

interface IAuthenticationComponentAPI : IComponentAPI {
    fun getFullFeatureAccessInformation(context: Context?, listener: IFullFeatureAccessListener?)

    interface IFullFeatureAccessListener
}

interface IMyChartRefComponentAPI : IComponentAPI {
    fun loadAllPhonebookEntries(context: Context?, callback: WelcomeWizardPhonebookCallback)
    fun handlePreferredOrganizationsChanged()
    fun hasUserViewedPreLoginOnboarding(context: Context): Boolean
}
