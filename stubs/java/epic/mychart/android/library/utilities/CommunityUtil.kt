// Stands in for the portal SDK's URL rules (epic.mychart.android.library.utilities.CommunityUtil).
package epic.mychart.android.library.utilities

import android.net.Uri
import epic.mychart.android.library.standin.PortalStub

object CommunityUtil {
    /** Web pages may stay in the app only on the portal's own server (http or https). */
    fun isAllowedUrl(url: String): Boolean {
        val base = PortalStub.baseUrl() ?: return false
        val uri = Uri.parse(url)
        return (uri.scheme == "https" || uri.scheme == "http") && uri.host.equals(Uri.parse(base).host, ignoreCase = true)
    }
}
