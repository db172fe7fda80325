// Stands in for the portal SDK's homepage API (epic.mychart.android.library.api.classes.WPAPIHomepage).
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import epic.mychart.android.library.standin.PortalFeatureActivity;

public final class WPAPIHomepage {
    private WPAPIHomepage() {}

    /** The portal's homepage; extras, when given, go into the intent. */
    @NonNull
    public static Intent makeHomepageIntent(Context context, @Nullable Bundle extras) {
        Intent intent = PortalFeatureActivity.intent(context, PortalFeatureActivity.HOMEPAGE, null);
        if (extras != null) intent.putExtras(extras);
        return intent;
    }
}
