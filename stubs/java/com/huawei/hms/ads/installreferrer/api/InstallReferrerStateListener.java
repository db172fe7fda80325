// Stands in for the Huawei install-referrer library's callback type, an optional dependency of the
// Branch SDK that no registry here serves. Branch uses that library only where its
// InstallReferrerClient exists, which it never does here; the JVM's verifier still needs this one
// type to load Branch's referrer code.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
