// Stands in for the portal SDK's FDI link listener (epic.mychart.android.library.api.interfaces.listeners.IWPFDILinkListener).
package epic.mychart.android.library.api.interfaces.listeners;

import androidx.annotation.Nullable;
import epic.mychart.android.library.api.classes.WPAPIError;

public interface IWPFDILinkListener {
    void didGetUrlString(@Nullable String urlString);

    void didFailToGetUrl(@Nullable WPAPIError error);
}
