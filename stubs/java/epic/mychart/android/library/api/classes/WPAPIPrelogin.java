// Stands in for the portal SDK's pre-login API (epic.mychart.android.library.api.classes.WPAPIPrelogin).
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import epic.mychart.android.library.standin.PortalFeatureActivity;

public final class WPAPIPrelogin {
    private WPAPIPrelogin() {}

    @NonNull
    public static Intent makeSignUpIntent(Context context) {
        return PortalFeatureActivity.intent(context, "signup", null);
    }

    @NonNull
    public static Intent makeRecoverUsernameIntent(Context context) {
        return PortalFeatureActivity.intent(context, "recoverusername", null);
    }

    @NonNull
    public static Intent makeRecoverPasswordIntent(Context context) {
        return PortalFeatureActivity.intent(context, "recoverpassword", null);
    }
}
