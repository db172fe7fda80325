// Stands in for the portal SDK's SwitchPreference (epic.mychart.android.library.preferences.SwitchPreference): an on/off setting.
package epic.mychart.android.library.preferences;

import androidx.annotation.Nullable;

public class SwitchPreference extends Preference {
    public SwitchPreference(MyChartPreference key, int title, @Nullable Integer summary, boolean flag1, boolean flag2,
                            boolean flag3, int defaultsMask, @Nullable Object marker) {
        super(key, title, summary, flag1, flag2, flag3, defaultsMask, marker);
    }
}
