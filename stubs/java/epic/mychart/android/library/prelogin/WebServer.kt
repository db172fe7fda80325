// Stands in for the portal SDK's server record (epic.mychart.android.library.prelogin.WebServer): the one
// server of the portal stand-in, current once the library is started (WPAPIApplication.initializeApplication).
package epic.mychart.android.library.prelogin

import android.content.Context
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.general.theme.BrandingPaths
import epic.mychart.android.library.general.theme.BrandingTheme
import epic.mychart.android.library.standin.PortalStub

class WebServer private constructor(val context: Context) : IPEOrganization {
    private val theme = BrandingTheme(BrandingPaths(context))

    /** Whether the server offers [feature] (its "serverFeatures" in the stand-in's account list). */
    fun isFeatureAvailable(feature: SupportedFeature): Boolean = PortalStub.hasServerFeature(feature.name)

    fun brandingTheme(): BrandingTheme? = theme

    companion object {
        private var server: WebServer? = null

        @JvmStatic
        val currentServer: WebServer?
            get() {
                val context = WPAPIApplication.getApplication()?.context ?: return null
                return server?.takeIf { it.context === context } ?: WebServer(context).also { server = it }
            }

        @JvmStatic
        fun currentTheme(): IPETheme? = currentServer?.brandingTheme()
    }
}
