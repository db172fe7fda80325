// Stands in for the portal SDK's FDI link API (epic.mychart.android.library.api.classes.WPAPIFDILink).
package epic.mychart.android.library.api.classes;

import android.content.Context;
import android.net.Uri;
import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener;
import epic.mychart.android.library.standin.PortalPatient;
import epic.mychart.android.library.standin.PortalStub;

public final class WPAPIFDILink {
    private WPAPIFDILink() {}

    /**
     * Answers (on the main thread) the portal URL of an FDI id for the signed-in patient,
     * <baseUrl><path>?pid=<patient id>, or an error when signed out, for another patient or for an
     * id that is not a known number.
     */
    public static void getUrlString(Context context, IWPPatient patient, String fdiId, IWPFDILinkListener listener) {
        PortalStub.load(context);
        PortalPatient current = PortalStub.current();
        String path = fdiId.matches("\\d+") ? PortalStub.fdiPath(fdiId) : null;
        final String error;
        final String url;
        if (current == null) {
            error = context.getString(R.string.wp_error_not_signed_in);
        } else if (patient != current) {
            error = context.getString(R.string.wp_error_patient_not_current);
        } else if (path == null) {
            error = context.getString(R.string.wp_error_fdi_unknown, fdiId);
        } else {
            error = null;
        }
        url = error != null ? null
                : PortalStub.baseUrl() + path + (path.contains("?") ? "&" : "?") + "pid=" + Uri.encode(current.patientId);
        PortalStub.post(() -> {
            if (error == null) listener.didGetUrlString(url);
            else listener.didFailToGetUrl(new WPAPIError(error));
        });
    }
}
