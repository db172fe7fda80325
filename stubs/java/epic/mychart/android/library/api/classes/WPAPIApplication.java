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
    @Nullable private IWPProminentDisclosureListener prominentDisclosureListener;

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

    public void setProminentDisclosureListener(@Nullable IWPProminentDisclosureListener listener) {
        prominentDisclosureListener = listener;
    }

    /**
     * How the library asks for runtime permissions: the app's disclosure listener is asked first;
     * when it takes the request, the permissions are requested only once the user agreed.
     */
    public void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        IWPProminentDisclosureListener l = prominentDisclosureListener;
        if (l != null && l.onProminentDisclosure(activity, permissions, agreed -> {
            if (agreed) activity.requestPermissions(permissions, requestCode);
        })) {
            return;
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
