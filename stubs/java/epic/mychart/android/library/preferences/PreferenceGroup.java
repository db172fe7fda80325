// Stands in for the portal SDK's debug preference group (epic.mychart.android.library.preferences.PreferenceGroup).
package epic.mychart.android.library.preferences;

import java.util.List;

public class PreferenceGroup {
    public final int title;
    public final List<? extends Preference> preferences;

    public PreferenceGroup(int title, List<? extends Preference> preferences) {
        this.title = title;
        this.preferences = preferences;
    }
}
