// Stands in for the portal SDK's feature API (epic.mychart.android.library.api.classes.WPAPIActivity).
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.standin.PortalFeatureActivity;
import epic.mychart.android.library.standin.PortalPatient;
import epic.mychart.android.library.standin.PortalStub;

public final class WPAPIActivity {
    private WPAPIActivity() {}

    /**
     * Whether the person may open the feature of an epichttp://<name> link.
     * @throws IllegalArgumentException for a link that names no activity
     */
    @NonNull
    public static WPAPIAccessResult accessResultForActivity(String link, IWPPerson person) {
        String name = PortalFeatureActivity.activityName(link);
        if (!PortalStub.isKnownActivity(name)) return WPAPIAccessResult.ACCESS_DENIED_UNKNOWN_ACTIVITY;
        PortalPatient current = PortalStub.current();
        if (current == null || current != person) return WPAPIAccessResult.ACCESS_DENIED_NOT_CURRENT_PERSON;
        return current.hasFeature(name) ? WPAPIAccessResult.ACCESS_ALLOWED : WPAPIAccessResult.ACCESS_DENIED_NO_SECURITY;
    }

    /** @throws IllegalArgumentException for a link that names no activity */
    @NonNull
    public static Intent makeIntentForActivity(String link, Context context) {
        return PortalFeatureActivity.intent(context, PortalFeatureActivity.activityName(link), link);
    }
}
