// Stands in for the portal SDK's web-view URL answer (epic.mychart.android.library.api.interfaces.IWPMyChartUrlResponse).
package epic.mychart.android.library.api.interfaces;

import androidx.annotation.NonNull;

public interface IWPMyChartUrlResponse {
    @NonNull
    String getMyChartUrl();
}
