// Stands in for the portal SDK's user manager (epic.mychart.android.library.api.classes.WPAPIUserManager).
package epic.mychart.android.library.api.classes;

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.standin.PortalStub;

public final class WPAPIUserManager {
    private WPAPIUserManager() {}

    public static WPAPIAuthenticationStatus getAuthenticationStatus() {
        return PortalStub.current() == null ? WPAPIAuthenticationStatus.NOT_AUTHENTICATED
                : WPAPIAuthenticationStatus.AUTHENTICATED;
    }
}
