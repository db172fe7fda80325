// Stands in for the portal SDK's person manager (epic.mychart.android.library.api.classes.WPAPIPersonManager).
package epic.mychart.android.library.api.classes;

import androidx.annotation.Nullable;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.standin.PortalStub;

public final class WPAPIPersonManager {
    private WPAPIPersonManager() {}

    /** The signed-in person (an IWPPatient too), or null when signed out. */
    @Nullable
    public static IWPPerson getCurrentPerson() {
        return PortalStub.current();
    }
}
