// Stands in for the portal SDK's named server list entry (epic.mychart.android.library.preferences.ServerEnvironment).
package epic.mychart.android.library.preferences;

public class ServerEnvironment {
    public final String name;
    public final String url;

    public ServerEnvironment(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
