// Stands in for the app-gallery install-referrer API (com.huawei.hms.ads.installreferrer.api), which no
// registry serves; Branch's store-referrer code links against it. Only the members Branch calls.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
