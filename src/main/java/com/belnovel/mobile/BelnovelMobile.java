package com.belnovel.mobile;

import android.content.Context;

import com.belnovel.mobile.auth.AuthManager;

/**
 * The SDK's process-wide state: the application context and the signed-in user. Made on first
 * use, or at start-up by BelnovelInitializer.
 */
public final class BelnovelMobile {
    private static volatile BelnovelMobile instance;

    private final Context applicationContext;
    private final AuthManager authManager;

    private BelnovelMobile(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.authManager = new AuthManager(applicationContext);
    }

    public static BelnovelMobile getInstance(Context context) {
        BelnovelMobile mobile = instance;
        if (mobile == null) {
            synchronized (BelnovelMobile.class) {
                mobile = instance;
                if (mobile == null) {
                    Context applicationContext = context.getApplicationContext();
                    mobile = new BelnovelMobile(applicationContext != null ? applicationContext : context);
                    instance = mobile;
                }
            }
        }
        return mobile;
    }

    /**
     * Null until the SDK has been started with a context.
     */
    public static Context getApplicationContext() {
        BelnovelMobile mobile = instance;
        return mobile == null ? null : mobile.applicationContext;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }
}
