// Stands in for the portal SDK's application entry point (epic.mychart.android.library.api.classes.WPAPIApplication).
package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureListener;
import epic.mychart.android.library.standin.PortalStub;

public final class WPAPIApplication {
    @Nullable private static WPAPIApplication instance;

    private final Application application;
    @Nullable private Class<? extends Activity> idleTimeoutActivityClass;

    private WPAPIApplication(Application application) {
        this.application = application;
    }

    /** Starts the library for the app; getApplication() answers it from now on. */
    public static WPAPIApplication initializeApplication(Application application) {
        PortalStub.load(application);
        instance = new WPAPIApplication(application);
        return instance;
    }

    /** The started library, or null before initializeApplication. */
    @Nullable
    public static WPAPIApplication getApplication() {
        return instance;
    }

    public Context getContext() {
        return application;
    }

    /** Screenshots off sets FLAG_SECURE on the activity's window. */
    public static void setScreenshotEnabled(Activity activity, boolean enabled) {
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** The activity opened after an idle timeout or a logout. */
    public void setIdleTimeoutActivityClass(Class<? extends Activity> activityClass) {
        idleTimeoutActivityClass = activityClass;
    }

    @Nullable
    public Class<? extends Activity> getIdleTimeoutActivityClass() {
        return idleTimeoutActivityClass;
    }

    /** The stand-in's screens ask for no runtime permission, so the listener is never asked. */
    public void setProminentDisclosureListener(@Nullable IWPProminentDisclosureListener listener) {
    }
}
