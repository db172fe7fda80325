// Stands in for the portal SDK's enum of the same name (epic.mychart.android.library.api.enums).
package epic.mychart.android.library.api.enums;

public enum WPAPIDeepLinkExecuteResult {
    ExecuteSuccess,
    ExecuteFailedInvalidLink,
    ExecuteFailedNotAuthenticated,
    ExecuteFailedNoAccess
}
