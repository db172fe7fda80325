// Stands in for the portal SDK's web-view API (epic.mychart.android.library.api.classes.WPAPIWebViewManager).
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.listeners.IWPCreateMyChartUrlListener;
import epic.mychart.android.library.standin.PortalStub;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class WPAPIWebViewManager {
    private WPAPIWebViewManager() {}

    /**
     * Answers (on the main thread) <baseUrl>inside.asp?mode=<mode>&<params> for a known mode while
     * signed in, else an error.
     */
    public static void createCustomMyChartUrlForMode(Context context, @Nullable String mode, HashMap<String, String> params,
                                                     IWPCreateMyChartUrlListener listener) {
        PortalStub.load(context);
        final String error;
        if (PortalStub.current() == null) {
            error = context.getString(R.string.wp_error_not_signed_in);
        } else if (mode == null || mode.trim().isEmpty() || !PortalStub.isKnownMode(mode)) {
            error = context.getString(R.string.wp_error_mode_unknown, mode);
        } else {
            error = null;
        }
        StringBuilder b = new StringBuilder(PortalStub.baseUrl()).append("inside.asp?mode=").append(Uri.encode(mode));
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            b.append('&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        final String url = b.toString();
        PortalStub.post(() -> {
            if (error == null) listener.onUrlCreated(() -> url);
            else listener.onUrlCreationFailed(new WPAPIError(error));
        });
    }
}
