// Stands in for the portal SDK's push-notification entry (epic.mychart.android.library.pushnotifications.NotificationActivity).
package epic.mychart.android.library.pushnotifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.api.classes.WPAPIHomepage;
import epic.mychart.android.library.standin.PortalStub;

/** Opened from a notification: the homepage when signed in, else the idle-timeout (sign-in) activity. */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WPAPIApplication app = WPAPIApplication.getApplication();
        if (PortalStub.current() != null) {
            startActivity(WPAPIHomepage.makeHomepageIntent(this, null));
        } else if (app != null && app.getIdleTimeoutActivityClass() != null) {
            startActivity(new Intent(this, app.getIdleTimeoutActivityClass()));
        }
        finish();
    }
}
