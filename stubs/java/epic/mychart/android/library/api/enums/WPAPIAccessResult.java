// Stands in for the portal SDK's enum of the same name (epic.mychart.android.library.api.enums).
package epic.mychart.android.library.api.enums;

public enum WPAPIAccessResult {
    ACCESS_ALLOWED,
    /** no activity of that name */
    ACCESS_DENIED_UNKNOWN_ACTIVITY,
    /** the person is not the signed-in one */
    ACCESS_DENIED_NOT_CURRENT_PERSON,
    /** the account does not have the feature */
    ACCESS_DENIED_NO_SECURITY
}
