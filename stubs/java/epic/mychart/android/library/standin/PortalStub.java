// Stands in for the portal backend behind the portal SDK: accounts, session and settings, read from
// the account list res/raw/portal_stub_accounts.json that ships in stubs/.
package epic.mychart.android.library.standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import epic.mychart.android.library.R;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in's state. Not part of the SDK's surface; tests may reset it or point baseUrl elsewhere. */
public final class PortalStub {
    private static final String PREFS = "portal_stub";

    private static JSONObject settings;
    private static final Map<String, PortalPatient> accounts = new HashMap<>();
    private static final Map<String, Integer> failedAttempts = new HashMap<>();
    private static final Set<String> activities = new HashSet<>();
    private static final Set<String> modes = new HashSet<>();
    private static final Map<String, String> fdi = new HashMap<>();
    private static String baseUrl;
    @Nullable private static PortalPatient current;

    private PortalStub() {}

    /** Reads the account list once. */
    public static synchronized void load(Context context) {
        if (settings != null) return;
        try (InputStream in = context.getResources().openRawResource(R.raw.portal_stub_accounts)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONArray list = json.getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                PortalPatient p = new PortalPatient(list.getJSONObject(i));
                accounts.put(p.username.toLowerCase(), p);
            }
            addAll(activities, json.optJSONArray("activities"));
            addAll(modes, json.optJSONArray("modes"));
            JSONObject table = json.optJSONObject("fdi");
            if (table != null) {
                for (java.util.Iterator<String> it = table.keys(); it.hasNext(); ) {
                    String id = it.next();
                    fdi.put(id, table.getString(id));
                }
            }
            if (baseUrl == null) baseUrl = json.getString("baseUrl");
            settings = json;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("portal stand-in: cannot read its account list", e);
        }
    }

    private static void addAll(Set<String> set, @Nullable JSONArray a) throws JSONException {
        for (int i = 0; a != null && i < a.length(); i++) set.add(a.getString(i).toLowerCase());
    }

    /** Forgets the session, the failed attempts and the loaded list (for tests). */
    public static synchronized void reset() {
        settings = null;
        accounts.clear();
        failedAttempts.clear();
        activities.clear();
        modes.clear();
        fdi.clear();
        baseUrl = null;
        current = null;
    }

    /** Points the portal URLs at another server (e.g. a test server on this machine); ends in '/'. */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The lowest app version code the server signs in. */
    static synchronized int minAppVersionCode() {
        return settings.optInt("minAppVersionCode", 0);
    }

    static synchronized int maxFailedAttempts() {
        return settings.optInt("maxFailedAttempts", 5);
    }

    static synchronized int maxPasscodeAttempts() {
        return settings.optInt("maxPasscodeAttempts", 3);
    }

    public static synchronized int idleTimeoutSeconds() {
        return settings == null ? 900 : settings.optInt("idleTimeoutSeconds", 900);
    }

    /** Whether the server offers a feature (a SupportedFeature name in "serverFeatures"). */
    public static synchronized boolean hasServerFeature(String name) {
        JSONArray a = settings == null ? null : settings.optJSONArray("serverFeatures");
        for (int i = 0; a != null && i < a.length(); i++) if (name.equals(a.optString(i))) return true;
        return false;
    }

    @Nullable
    public static synchronized PortalPatient account(@Nullable String username) {
        return username == null ? null : accounts.get(username.toLowerCase());
    }

    /** Counts one failed password for the account and returns the count so far. */
    static synchronized int addFailedAttempt(PortalPatient account) {
        int n = failedAttempts(account) + 1;
        failedAttempts.put(account.username, n);
        return n;
    }

    static synchronized int failedAttempts(PortalPatient account) {
        Integer n = failedAttempts.get(account.username);
        return n == null ? 0 : n;
    }

    static synchronized void clearFailedAttempts(PortalPatient account) {
        failedAttempts.remove(account.username);
    }

    public static synchronized boolean isKnownActivity(String name) {
        return activities.contains(name.toLowerCase());
    }

    public static synchronized boolean isKnownMode(String mode) {
        return modes.contains(mode.toLowerCase());
    }

    /** The path of an FDI id: from the table, or fdi/<id> when the table is empty; null when unknown. */
    @Nullable
    public static synchronized String fdiPath(String id) {
        if (fdi.isEmpty()) return "fdi/" + id;
        return fdi.get(id);
    }

    @Nullable
    public static synchronized PortalPatient current() {
        return current;
    }

    public static synchronized void setCurrent(@Nullable PortalPatient person) {
        current = person;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Runs on the main thread, after the caller returns (as the SDK's answers arrive). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
