// Stands in for the portal SDK's deep-link action hook (epic.mychart.android.library.api.interfaces.listeners).
package epic.mychart.android.library.api.interfaces.listeners;

import android.os.Bundle;
import androidx.annotation.Nullable;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;

public interface IWPDeepLinkActionListener {
    /** True when the app handled the link itself. */
    boolean onDeepLinkAction(@Nullable IWPDeepLink deepLink, @Nullable Bundle extras);
}
