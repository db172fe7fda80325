// Stands in for the portal SDK's deep-link interface (epic.mychart.android.library.api.interfaces.IWPDeepLink).
package epic.mychart.android.library.api.interfaces;

public interface IWPDeepLink {
    String getUrl();
}
