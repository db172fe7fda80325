// Stand-in for the device SDK's licence server client: no licence can be had, so it always refuses.
package com.belnovel.mobile.auth;

import android.content.Context;

import org.json.JSONObject;

/**
 * The licence token's payload says which licence-gated features are enabled. With no licence
 * server and no licence, the payload is always empty, so it enables nothing.
 */
public class LicenseManager {
    private static volatile LicenseManager instance;

    protected LicenseManager() {
    }

    public static LicenseManager getInstance(Context context) {
        LicenseManager manager = instance;
        if (manager == null) {
            synchronized (LicenseManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new LicenseManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    public JSONObject getTokenPayload() {
        return new JSONObject();
    }
}
