// Stands in for the portal SDK's error (epic.mychart.android.library.api.classes.WPAPIError).
package epic.mychart.android.library.api.classes;

public class WPAPIError {
    private final String message;

    public WPAPIError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
