// Stands in for the portal SDK's debug preference entry (epic.mychart.android.library.preferences.Preference).
package epic.mychart.android.library.preferences;

import androidx.annotation.Nullable;

/**
 * One entry of the debug preference screen: its key, title and optional summary. The constructor has the
 * shape Kotlin gives a constructor with default arguments (three flags, then the defaults mask and a
 * marker); every flag defaults to false, the value callers pass, so the mask changes nothing.
 */
public abstract class Preference {
    public final MyChartPreference key;
    public final int title;
    @Nullable public final Integer summary;

    protected Preference(MyChartPreference key, int title, @Nullable Integer summary, boolean flag1, boolean flag2,
                         boolean flag3, int defaultsMask, @Nullable Object marker) {
        this.key = key;
        this.title = title;
        this.summary = summary;
    }
}
