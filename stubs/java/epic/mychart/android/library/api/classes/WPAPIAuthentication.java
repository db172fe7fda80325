// Stands in for the portal SDK's sign-in API (epic.mychart.android.library.api.classes.WPAPIAuthentication).
package epic.mychart.android.library.api.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import epic.mychart.android.library.api.enums.WPAPILoginResult;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener;
import epic.mychart.android.library.general.LogoutActivity;
import epic.mychart.android.library.standin.PortalSignIn;
import epic.mychart.android.library.standin.PortalStub;

/**
 * Each sign-in answers once through listener.onActivityResult(requestCode, resultCode, data, null),
 * on the main thread: RESULT_OK on success (the person is signed in by then), else RESULT_CANCELED;
 * data carries the WPAPILoginResult code under WPAPILoginResult.KEY_LOGIN_RESULT.
 */
public final class WPAPIAuthentication {
    /** A result code telling that the sign-in goes on (e.g. another screen); differs from OK and CANCELED. */
    public static final int WP_RESULT_CONTINUE_LOGIN = Activity.RESULT_FIRST_USER + 1;

    private WPAPIAuthentication() {}

    public static void login(IWPOnLoginListener listener, String username, String password, int requestCode) {
        answer(listener, requestCode, PortalSignIn.password(context(listener), username, password));
    }

    public static void loginWithBiometric(IWPOnLoginListener listener, int requestCode) {
        answer(listener, requestCode, PortalSignIn.biometric(context(listener)));
    }

    public static void loginWithPasscode(IWPOnLoginListener listener, String passcode, int requestCode) {
        answer(listener, requestCode, PortalSignIn.passcode(context(listener), passcode));
    }

    public static boolean isBiometricEnabled(Activity activity) {
        return PortalSignIn.isBiometricEnabled(activity);
    }

    public static boolean isPasscodeEnabled(Activity activity) {
        return PortalSignIn.isPasscodeEnabled(activity);
    }

    /** The result a sign-in answer carries (UNKNOWN when none). */
    @NonNull
    public static WPAPILoginResult getLoginResult(@Nullable Intent data) {
        return WPAPILoginResult.fromIntent(data);
    }

    /** Signs out and shows the logout screen, which then opens the idle-timeout activity. */
    public static void logout(Activity activity) {
        PortalStub.setCurrent(null);
        WPAPIIdleTimer.stopTimer();
        activity.startActivity(new Intent(activity, LogoutActivity.class));
    }

    private static Context context(IWPOnLoginListener listener) {
        WPAPIApplication app = WPAPIApplication.getApplication();
        if (app != null) return app.getContext();
        Context c = listener.getContext();
        if (c == null) throw new IllegalStateException("no context to sign in with");
        return c.getApplicationContext();
    }

    private static void answer(IWPOnLoginListener listener, int requestCode, WPAPILoginResult result) {
        if (result == WPAPILoginResult.SUCCESS) WPAPIIdleTimer.resetTimer();
        int resultCode = result == WPAPILoginResult.SUCCESS ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Intent data = new Intent().putExtra(WPAPILoginResult.KEY_LOGIN_RESULT, result.getCode());
        PortalStub.post(() -> listener.onActivityResult(requestCode, resultCode, data, null));
    }
}
