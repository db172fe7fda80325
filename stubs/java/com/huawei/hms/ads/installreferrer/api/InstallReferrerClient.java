// Stands in for the app-gallery install-referrer API (com.huawei.hms.ads.installreferrer.api), which no
// registry serves; Branch's store-referrer code links against it. This machine has no such app
// store, so a connection always ends with FEATURE_NOT_SUPPORTED and there is no referrer to read.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import java.io.IOException;

public class InstallReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;

    private InstallReferrerClient() {}

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() throws IOException {
        throw new IOException("no app-gallery install referrer service on this device");
    }

    public void endConnection() {}
}
