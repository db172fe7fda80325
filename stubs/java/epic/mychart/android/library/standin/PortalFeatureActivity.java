// Stands in for every screen of the portal SDK (homepage, features, sign-up and recovery): shows
// which feature was asked for.
package epic.mychart.android.library.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import androidx.annotation.Nullable;

public class PortalFeatureActivity extends Activity {
    public static final String EXTRA_FEATURE = "epic.mychart.android.library.standin.feature";
    public static final String EXTRA_LINK = "epic.mychart.android.library.standin.link";
    public static final String HOMEPAGE = "homepage";

    public static Intent intent(Context context, String feature, @Nullable String link) {
        return new Intent(context, HOMEPAGE.equals(feature) ? PortalHomepageActivity.class : PortalFeatureActivity.class)
                .putExtra(EXTRA_FEATURE, feature).putExtra(EXTRA_LINK, link);
    }

    /** The activity name of an epichttp://<name>[?...] link; IllegalArgumentException for any other link. */
    public static String activityName(String link) {
        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        if (!"epichttp".equalsIgnoreCase(uri.getScheme()) || host == null || host.trim().isEmpty()) {
            throw new IllegalArgumentException("not an activity link: " + link);
        }
        return host.toLowerCase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String feature = getIntent().getStringExtra(EXTRA_FEATURE);
        String link = getIntent().getStringExtra(EXTRA_LINK);
        setTitle(feature);
        TextView text = new TextView(this);
        text.setText(link == null ? feature : feature + "\n" + link);
        setContentView(text);
    }
}
