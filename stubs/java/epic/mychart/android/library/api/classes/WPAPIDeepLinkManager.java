// Stands in for the portal SDK's deep-link API (epic.mychart.android.library.api.classes.WPAPIDeepLinkManager).
package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener;
import epic.mychart.android.library.standin.PortalFeatureActivity;
import epic.mychart.android.library.standin.PortalPatient;
import epic.mychart.android.library.standin.PortalStub;
import java.util.List;
import java.util.Locale;

public final class WPAPIDeepLinkManager {
    @Nullable private static IWPDeepLinkActionListener actionListener;

    private WPAPIDeepLinkManager() {}

    /** Asked first for every link the library executes; true when the app handled it. */
    public static void setDeepLinkActionListener(@Nullable IWPDeepLinkActionListener listener) {
        actionListener = listener;
    }

    /**
     * Opens the feature a link names: epichttp://<name>, or http(s) on a portal link host with the
     * name as first path segment. The app's action listener is asked first.
     */
    @NonNull
    public static WPAPIDeepLinkExecuteResult execute(@Nullable Activity activity, String url) {
        IWPDeepLinkActionListener l = actionListener;
        if (l != null && l.onDeepLinkAction(() -> url, null)) return WPAPIDeepLinkExecuteResult.ExecuteSuccess;
        WPAPIApplication app = WPAPIApplication.getApplication();
        Context context = activity != null ? activity : app != null ? app.getContext() : null;
        if (context == null) return WPAPIDeepLinkExecuteResult.ExecuteFailedNotAuthenticated;
        PortalStub.load(context);
        String name = featureName(url);
        if (name == null || !PortalStub.isKnownActivity(name)) return WPAPIDeepLinkExecuteResult.ExecuteFailedInvalidLink;
        PortalPatient person = PortalStub.current();
        if (person == null) return WPAPIDeepLinkExecuteResult.ExecuteFailedNotAuthenticated;
        if (!person.hasFeature(name)) return WPAPIDeepLinkExecuteResult.ExecuteFailedNoAccess;
        Intent intent = PortalFeatureActivity.intent(context, name, url);
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return WPAPIDeepLinkExecuteResult.ExecuteSuccess;
    }

    @Nullable
    private static String featureName(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        if (scheme.equals("epichttp")) return host.isEmpty() ? null : host;
        boolean portalHost = host.equals("link.medcenter.example") || host.contains("medctr");
        if (!scheme.startsWith("http") || !portalHost) return null;
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(0).toLowerCase(Locale.US);
    }
}
