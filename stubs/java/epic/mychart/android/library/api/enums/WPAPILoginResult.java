// Stands in for the portal SDK's sign-in result enum (epic.mychart.android.library.api.enums.WPAPILoginResult).
package epic.mychart.android.library.api.enums;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import epic.mychart.android.library.R;

public enum WPAPILoginResult {
    SUCCESS("Success", R.string.wp_login_result_success),
    INVALID_CREDENTIALS("InvalidCredentials", R.string.wp_login_result_invalid_credentials),
    MISSING_CREDENTIALS("MissingCredentials", R.string.wp_login_result_missing_credentials),
    APP_VERSION_TOO_LOW("AppVersionTooLow", R.string.wp_login_result_app_version_too_low),
    USER_CANCELED("UserCanceled", R.string.wp_login_result_user_canceled),
    LOGIN_INACTIVE("LoginInactive", R.string.wp_login_result_login_inactive),
    LOGIN_DELETED("LoginDeleted", R.string.wp_login_result_login_deleted),
    LOGIN_EXPIRED("LoginExpired", R.string.wp_login_result_login_expired),
    MAX_ATTEMPTS_EXCEEDED("MaxAttemptsExceeded", R.string.wp_login_result_max_attempts_exceeded),
    MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET("MaxPasswordExceededCanNotReset", R.string.wp_login_result_max_password_exceeded_can_not_reset),
    PROXY_ONLY("ProxyOnly", R.string.wp_login_result_proxy_only),
    TERMS_AND_CONDITION_DECLINED("TermsAndConditionDeclined", R.string.wp_login_result_terms_declined),
    MUST_USE_PASSWORD("MustUsePassword", R.string.wp_login_result_must_use_password),
    SECONDARY_LOGIN_INCORRECT_PASSCODE("SecondaryLoginIncorrectPasscode", R.string.wp_login_result_incorrect_passcode),
    SECONDARY_LOGIN_PASSWORD_CHANGED("SecondaryLoginPasswordChanged", R.string.wp_login_result_password_changed),
    SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED("SecondaryLoginIncorrectPasscodeDisabled", R.string.wp_login_result_incorrect_passcode_disabled),
    SECONDARY_LOGIN_INVALID_AUTH_TOKEN("SecondaryLoginInvalidAuthToken", R.string.wp_login_result_invalid_auth_token),
    NETWORK_NOT_AVAILABLE("NetworkNotAvailable", R.string.wp_login_result_network_not_available),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED("SecondaryLoginDeviceBiometricChanged", R.string.wp_login_result_biometric_changed),
    SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED("SecondaryLoginIncorrectBiometricDisabled", R.string.wp_login_result_incorrect_biometric_disabled),
    SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT("SecondaryLoginDeviceBiometricPermanentLockout", R.string.wp_login_result_biometric_lockout),
    PASSWORD_EXPIRED("PasswordExpired", R.string.wp_login_result_password_expired),
    UNKNOWN("Unknown", R.string.wp_login_result_unknown);

    /** The extra of a sign-in result intent that holds {@link #getCode()}. */
    public static final String KEY_LOGIN_RESULT = "epic.mychart.android.library.prelogin.AuthenticationService#KEY_LOGIN_RESULT";

    private final String code;
    private final int messageId;

    WPAPILoginResult(String code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public String getCode() {
        return code;
    }

    /** The result a sign-in result intent carries; UNKNOWN when it carries none. */
    public static WPAPILoginResult fromIntent(@Nullable Intent data) {
        String code = data == null ? null : data.getStringExtra(KEY_LOGIN_RESULT);
        for (WPAPILoginResult r : values()) {
            if (r.code.equals(code)) return r;
        }
        return UNKNOWN;
    }

    /** The message shown for this result. */
    @Nullable
    public String getErrorMessage(Context context, @Nullable Intent data) {
        return context.getString(messageId);
    }
}
