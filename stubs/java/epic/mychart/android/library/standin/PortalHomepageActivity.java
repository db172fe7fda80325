// Stands in for the portal SDK's homepage screen: a screen of its own, apart from the feature
// screens, so that a feature opened over the homepage is not taken for the homepage itself.
package epic.mychart.android.library.standin;

public class PortalHomepageActivity extends PortalFeatureActivity {
}
