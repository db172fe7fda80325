// Stands in for the portal SDK's logout screen (epic.mychart.android.library.general.LogoutActivity).
package epic.mychart.android.library.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import epic.mychart.android.library.api.classes.WPAPIApplication;

/** Shown while signing out: opens the app's idle-timeout activity on a fresh task, then closes. */
public class LogoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WPAPIApplication app = WPAPIApplication.getApplication();
        if (app != null && app.getIdleTimeoutActivityClass() != null) {
            startActivity(new Intent(this, app.getIdleTimeoutActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
