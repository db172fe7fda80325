// Stands in for the portal SDK's ActionPreference (epic.mychart.android.library.preferences.ActionPreference): an entry that runs an action.
package epic.mychart.android.library.preferences;

import androidx.annotation.Nullable;

public class ActionPreference extends Preference {
    public ActionPreference(MyChartPreference key, int title, @Nullable Integer summary, boolean flag1, boolean flag2,
                            boolean flag3, int defaultsMask, @Nullable Object marker) {
        super(key, title, summary, flag1, flag2, flag3, defaultsMask, marker);
    }
}
