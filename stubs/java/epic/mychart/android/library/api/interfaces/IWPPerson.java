// Stands in for the portal SDK's person interface (epic.mychart.android.library.api.interfaces.IWPPerson).
package epic.mychart.android.library.api.interfaces;

import androidx.annotation.Nullable;

public interface IWPPerson {
    /** This person as a patient, or null when the person is not one. */
    @Nullable
    IWPPatient asPatient();
}
