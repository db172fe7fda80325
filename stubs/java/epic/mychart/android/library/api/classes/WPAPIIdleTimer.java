// Stands in for the portal SDK's idle timer (epic.mychart.android.library.api.classes.WPAPIIdleTimer).
package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import epic.mychart.android.library.standin.PortalStub;

/** Signs the user out after the account list's idleTimeoutSeconds without interaction. */
public final class WPAPIIdleTimer {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable timeout = WPAPIIdleTimer::onTimeout;

    private WPAPIIdleTimer() {}

    /** Restarts the timeout; does nothing before the library is started or while signed out. */
    public static void resetTimer() {
        handler.removeCallbacks(timeout);
        if (WPAPIApplication.getApplication() == null || PortalStub.current() == null) return;
        handler.postDelayed(timeout, PortalStub.idleTimeoutSeconds() * 1000L);
    }

    /** Stops the timer (sign-out). */
    static void stopTimer() {
        handler.removeCallbacks(timeout);
    }

    private static void onTimeout() {
        WPAPIApplication app = WPAPIApplication.getApplication();
        if (app == null || PortalStub.current() == null) return;
        PortalStub.setCurrent(null);
        Class<? extends Activity> target = app.getIdleTimeoutActivityClass();
        if (target != null) {
            app.getContext().startActivity(new Intent(app.getContext(), target)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
