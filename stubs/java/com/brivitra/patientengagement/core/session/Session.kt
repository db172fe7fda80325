// Stands in for the patient-engagement SDK's session types (com.brivitra.patientengagement.core.session:
// SupportedFeature, IPEPerson, IPEOrganization, the context object, ContextProvider, IPETheme, PEThemeProvider).
// The current context is the portal stand-in's current server and signed-in person.
package com.brivitra.patientengagement.core.session

import androidx.compose.ui.graphics.Color
import epic.mychart.android.library.general.MyChartSession
import epic.mychart.android.library.general.theme.BrandingTheme
import epic.mychart.android.library.prelogin.WebServer

enum class SupportedFeature { MYCHART_CENTRAL, HOME_PAGE }

interface IPEPerson {
    val nickname: String?
}

interface IPEOrganization

/** An organization with its users, and the user and patient acting in it. */
class PEContext(
    val organization: IPEOrganization?,
    val users: List<IPEPerson>?,
    val user: IPEPerson? = null,
    val patient: IPEPerson? = null
)

class ContextProvider private constructor() {
    /** The current server with the signed-in user, or null when there is no server. */
    fun getContext(): PEContext? {
        val user = MyChartSession.instance.getUser()
        return WebServer.currentServer?.let { PEContext(it, listOfNotNull(user), user) }
    }

    fun getContext(organization: IPEOrganization, user: IPEPerson): PEContext? = PEContext(organization, listOf(user), user)

    fun getContext(server: WebServer?, user: IPEPerson?, patient: IPEPerson?): PEContext? =
        PEContext(server, listOfNotNull(user), user, patient)

    companion object {
        private val provider = ContextProvider()

        @JvmStatic
        fun get(): ContextProvider = provider
    }
}

interface IPETheme {
    fun getBrandedColor(color: BrandedColor): Color

    enum class BrandedColor { STATUS_BAR_TINT_COLOR, BAR_TINT_COLOR }
}

object PEThemeProvider {
    /** The current server's theme, or the plain branding theme when there is none. */
    fun getCurrentTheme(): IPETheme = WebServer.currentTheme() ?: BrandingTheme(null)
}
