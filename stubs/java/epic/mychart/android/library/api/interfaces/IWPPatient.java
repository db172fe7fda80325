// Stands in for the portal SDK's patient interface (epic.mychart.android.library.api.interfaces.IWPPatient).
package epic.mychart.android.library.api.interfaces;

public interface IWPPatient extends IWPPerson {
    /** The nickname, or null when the patient has none. */
    String getNickname();

    String getFullname();
}
