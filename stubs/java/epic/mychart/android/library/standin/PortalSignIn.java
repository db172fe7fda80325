// Stands in for the portal SDK's sign-in service: password, passcode and biometric sign-in against
// the stand-in's account list, with the device's passcode/biometric enrolment kept in preferences.
package epic.mychart.android.library.standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.annotation.Nullable;
import epic.mychart.android.library.api.enums.WPAPILoginResult;

public final class PortalSignIn {
    private static final String USER = "enrolled_user";
    private static final String PASSWORD = "enrolled_password";
    private static final String PASSCODE = "passcode";
    private static final String PASSCODE_FAILURES = "passcode_failures";
    private static final String BIOMETRIC = "biometric";
    private static final String BIOMETRIC_OUTCOME = "biometric_outcome";

    /** What the device's biometric prompt answers (stand-in for the device). */
    public enum BiometricOutcome { MATCH, CANCEL, ENROLLMENT_CHANGED, LOCKOUT, TOO_MANY_FAILURES }

    private PortalSignIn() {}

    /** Enrols this device for the account's passcode (null: none) and biometric sign-in. */
    public static void enroll(Context context, String username, @Nullable String passcode, boolean biometric) {
        PortalStub.load(context);
        PortalPatient a = PortalStub.account(username);
        if (a == null) throw new IllegalArgumentException("unknown user " + username);
        PortalStub.prefs(context).edit().clear()
                .putString(USER, a.username).putString(PASSWORD, a.password)
                .putString(PASSCODE, passcode).putBoolean(BIOMETRIC, biometric).apply();
    }

    public static void setBiometricOutcome(Context context, BiometricOutcome outcome) {
        PortalStub.prefs(context).edit().putString(BIOMETRIC_OUTCOME, outcome.name()).apply();
    }

    public static boolean isPasscodeEnabled(Context context) {
        return enrolled(context) != null && PortalStub.prefs(context).getString(PASSCODE, null) != null;
    }

    public static boolean isBiometricEnabled(Context context) {
        return enrolled(context) != null && PortalStub.prefs(context).getBoolean(BIOMETRIC, false);
    }

    @Nullable
    private static PortalPatient enrolled(Context context) {
        PortalStub.load(context);
        return PortalStub.account(PortalStub.prefs(context).getString(USER, null));
    }

    /** Checks a password sign-in; on SUCCESS the account is the current person. */
    public static WPAPILoginResult password(Context context, String username, String password) {
        WPAPILoginResult r = preconditions(context);
        if (r != null) return r;
        if (username.trim().isEmpty() || password.isEmpty()) return WPAPILoginResult.MISSING_CREDENTIALS;
        PortalPatient a = PortalStub.account(username.trim());
        if (a == null) return WPAPILoginResult.INVALID_CREDENTIALS;
        int max = PortalStub.maxFailedAttempts();
        if (PortalStub.failedAttempts(a) >= max) return locked(a);
        if (!a.password.equals(password)) {
            return PortalStub.addFailedAttempt(a) >= max ? locked(a) : WPAPILoginResult.INVALID_CREDENTIALS;
        }
        PortalStub.clearFailedAttempts(a);
        return signIn(a);
    }

    /** Checks a passcode sign-in of the enrolled account. */
    public static WPAPILoginResult passcode(Context context, String passcode) {
        WPAPILoginResult r = preconditions(context);
        if (r != null) return r;
        SharedPreferences prefs = PortalStub.prefs(context);
        PortalPatient a = enrolled(context);
        String expected = prefs.getString(PASSCODE, null);
        if (a == null || expected == null) return WPAPILoginResult.MUST_USE_PASSWORD;
        if (!a.password.equals(prefs.getString(PASSWORD, null))) return WPAPILoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED;
        if (a.secondaryLoginRevoked) return WPAPILoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN;
        if (!expected.equals(passcode)) {
            int failures = prefs.getInt(PASSCODE_FAILURES, 0) + 1;
            if (failures >= PortalStub.maxPasscodeAttempts()) {
                prefs.edit().remove(PASSCODE).remove(PASSCODE_FAILURES).apply();
                return WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED;
            }
            prefs.edit().putInt(PASSCODE_FAILURES, failures).apply();
            return WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE;
        }
        prefs.edit().remove(PASSCODE_FAILURES).apply();
        return signIn(a);
    }

    /** Checks a biometric sign-in of the enrolled account, as the device's prompt answers. */
    public static WPAPILoginResult biometric(Context context) {
        WPAPILoginResult r = preconditions(context);
        if (r != null) return r;
        SharedPreferences prefs = PortalStub.prefs(context);
        PortalPatient a = enrolled(context);
        if (a == null || !prefs.getBoolean(BIOMETRIC, false)) return WPAPILoginResult.MUST_USE_PASSWORD;
        switch (BiometricOutcome.valueOf(prefs.getString(BIOMETRIC_OUTCOME, BiometricOutcome.MATCH.name()))) {
            case CANCEL:
                return WPAPILoginResult.USER_CANCELED;
            case ENROLLMENT_CHANGED:
                prefs.edit().putBoolean(BIOMETRIC, false).apply();
                return WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED;
            case LOCKOUT:
                return WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT;
            case TOO_MANY_FAILURES:
                prefs.edit().putBoolean(BIOMETRIC, false).apply();
                return WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED;
            default:
        }
        if (!a.password.equals(prefs.getString(PASSWORD, null))) return WPAPILoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED;
        if (a.secondaryLoginRevoked) return WPAPILoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN;
        return signIn(a);
    }

    /** No network, or an app older than the server takes: the sign-in stops before any account. */
    @Nullable
    private static WPAPILoginResult preconditions(Context context) {
        PortalStub.load(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return WPAPILoginResult.NETWORK_NOT_AVAILABLE;
        if (appVersionCode(context) < PortalStub.minAppVersionCode()) return WPAPILoginResult.APP_VERSION_TOO_LOW;
        return null;
    }

    @SuppressWarnings("deprecation")
    private static long appVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static WPAPILoginResult locked(PortalPatient a) {
        return a.passwordResettable ? WPAPILoginResult.MAX_ATTEMPTS_EXCEEDED
                : WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET;
    }

    /** The account's status decides; an active account becomes the current person. */
    private static WPAPILoginResult signIn(PortalPatient a) {
        switch (a.status) {
            case "active":
                PortalStub.setCurrent(a);
                return WPAPILoginResult.SUCCESS;
            case "inactive":
                return WPAPILoginResult.LOGIN_INACTIVE;
            case "deleted":
                return WPAPILoginResult.LOGIN_DELETED;
            case "expired":
                return WPAPILoginResult.LOGIN_EXPIRED;
            case "proxy_only":
                return WPAPILoginResult.PROXY_ONLY;
            case "password_expired":
                return WPAPILoginResult.PASSWORD_EXPIRED;
            default:
                return WPAPILoginResult.UNKNOWN;
        }
    }
}
