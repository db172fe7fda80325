// Stands in for the portal SDK's push-notification entry (epic.mychart.android.library.pushnotifications.NotificationActivity).
package epic.mychart.android.library.pushnotifications;

import android.app.Activity;

/** The app only checks an activity's type against it; nothing here opens it. */
public class NotificationActivity extends Activity {
}
