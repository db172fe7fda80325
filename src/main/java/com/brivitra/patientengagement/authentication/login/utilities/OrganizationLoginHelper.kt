/*
 * Keeps a caret-terminated list of preferred organization ids in the private "_sys" shared
 * preferences, written by addWebServerToPreferred and read by getFavoriteOrder to rank an
 * organization. Branded-app and custom-server organizations are ranked through the Application
 * component API before that list is consulted. It also fades colors by replacing their alpha, and
 * opens organization selection once pre-login onboarding has been viewed.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.utilities.StringUtils

class OrganizationLoginHelper {
    companion object {
        /**
         * Key under which the preferred organization ids are stored, each one followed by '^'.
         */
        private const val PREF_WEBSERVERS = "Preference_Webservers"

        fun getFadedColor(color: Int): Int {
            // 68 of 255 gives roughly a quarter opacity; for example 0xFF3366CC becomes
            // 0x443366CC.
            return getFadedColor(color, 68)
        }

        fun getFadedColor(color: Int, alpha: Int): Int {
            return Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }

        fun getFavoriteOrder(context: Context, org: OrganizationLogin): Int {
            val prefs =
                context.getSharedPreferences("_sys", Context.MODE_PRIVATE)
            return getFavoriteOrder(context, org, prefs.getString(PREF_WEBSERVERS, ""))
        }

        fun addWebServerToPreferred(context: Context, orgID: String?) {
            if (StringUtils.isNullOrEmpty(orgID)) {
                return
            }
            val settings = context.getSharedPreferences("_sys", Context.MODE_PRIVATE)
            var webServers = settings.getString(PREF_WEBSERVERS, "") ?: ""
            // Appends only when the id is not already present, keeping one entry per id.
            if (!StringUtils.contains(webServers, "\\^", orgID, true)) {
                webServers += "$orgID^"
            }
            // commit writes synchronously and runs even when nothing was appended.
            settings.edit().putString(PREF_WEBSERVERS, webServers).commit()
            val myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
            // Notification comes after the commit; if no MyChartRef component is registered the
            // call is skipped.
            myChartRefComponentAPI?.handlePreferredOrganizationsChanged()
        }

        fun getFavoriteOrder(context: Context?, org: OrganizationLogin, orgList: String?): Int {
            val preferredOrgIds = StringUtils.parseDelimited(orgList, '^')

            val api: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.Application,
                IApplicationComponentAPI::class.java
            )
            // The branded app's own organization always ranks first, ahead of the custom-server
            // and stored-list checks.
            if (api != null && api.isBrandedApp() &&
                org.orgId == api.getBrandedAppOrgId(context)
            ) {
                return 0
            }

            // The custom-server id skips the stored list: 0 when custom servers are enabled, else
            // -1.
            if (org.orgId.equals("CUSTOMSERVERORGID", true)) {
                if (api != null && api.isCustomServerEnabled()) {
                    return 0
                }
                return -1
            }

            for (i in preferredOrgIds.indices) {
                // Blank entries are skipped but still occupy an index, so if parsing yields ["A",
                // "", "B"], B gets 2.
                if (StringUtils.isNullOrWhiteSpace(preferredOrgIds[i])) {
                    continue
                }

                if (StringUtils.isEqual(preferredOrgIds[i], org.orgId)) {
                    return i
                }
            }

            return -1
        }

        fun launchOrgSelection(context: Context) {
            val iAuthenticationComponentHostingApplication =
                IAuthenticationComponentHostingApplication.getInstance()
            val iMyChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

            // Does nothing unless both components exist and onboarding was viewed; the context
            // must be an Activity, or the cast throws.
            if (iAuthenticationComponentHostingApplication != null &&
                iMyChartRefComponentAPI != null &&
                iMyChartRefComponentAPI.hasUserViewedPreLoginOnboarding(context)
            ) {
                val intent =
                    iAuthenticationComponentHostingApplication.getOrgSelectionIntent(context)
                (context as Activity).startActivity(intent)
            }
        }
    }
}
