// Stands in for the portal SDK's web-view URL listener (epic.mychart.android.library.api.interfaces.listeners.IWPCreateMyChartUrlListener).
package epic.mychart.android.library.api.interfaces.listeners;

import androidx.annotation.NonNull;
import epic.mychart.android.library.api.classes.WPAPIError;
import epic.mychart.android.library.api.interfaces.IWPMyChartUrlResponse;

public interface IWPCreateMyChartUrlListener {
    void onUrlCreated(@NonNull IWPMyChartUrlResponse response);

    void onUrlCreationFailed(@NonNull WPAPIError error);
}
