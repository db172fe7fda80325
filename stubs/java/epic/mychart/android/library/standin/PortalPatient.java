// Stands in for a portal account and its patient, as the portal SDK reports it (an IWPPatient; an IPEPerson to the SDK session).
package epic.mychart.android.library.standin;

import androidx.annotation.Nullable;
import com.brivitra.patientengagement.core.session.IPEPerson;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortalPatient implements IWPPatient, IPEPerson {
    final String username;
    final String password;
    /** active, inactive, deleted, expired, proxy_only or password_expired */
    final String status;
    final boolean passwordResettable;
    /** the server revoked the devices' passcode/biometric sign-in tokens */
    final boolean secondaryLoginRevoked;
    public final String patientId;
    private final String fullname;
    @Nullable private final String nickname;
    /** null: every feature */
    @Nullable private final Set<String> features;

    PortalPatient(JSONObject o) throws JSONException {
        username = o.getString("username");
        password = o.getString("password");
        status = o.optString("status", "active");
        passwordResettable = o.optBoolean("passwordResettable", true);
        secondaryLoginRevoked = o.optBoolean("secondaryLoginRevoked", false);
        patientId = o.getString("patientId");
        fullname = o.getString("fullname");
        nickname = o.isNull("nickname") ? null : o.getString("nickname");
        JSONArray f = o.optJSONArray("features");
        if (f == null && "*".equals(o.optString("features"))) {
            features = null;
        } else {
            features = new HashSet<>();
            for (int i = 0; f != null && i < f.length(); i++) features.add(f.getString(i).toLowerCase());
        }
    }

    public boolean hasFeature(String name) {
        return features == null || features.contains(name.toLowerCase());
    }

    @Override
    public IWPPatient asPatient() {
        return this;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getFullname() {
        return fullname;
    }
}
