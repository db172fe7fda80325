/*
 * Stand-in for the network route to Firebase's servers, which can't be reached here: Robolectric
 * shadows, registered in src/test/resources/robolectric.properties, of the two methods that name
 * the servers' addresses in Firebase's installations and remote-config clients. They give the same
 * API paths on RemoteConfigServer.URL (this machine); the libraries do everything else themselves.
 */
package org.obvalix.clinical.mychart.standin;

import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import java.net.MalformedURLException;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class FirebaseServersStandIn {
    private FirebaseServersStandIn() {}

    @Implements(value = FirebaseInstallationServiceClient.class, isInAndroidSdk = false)
    public static class Installations {
        @Implementation
        protected URL getFullyQualifiedRequestUri(String resourceName) throws MalformedURLException {
            return new URL(RemoteConfigServer.URL + "v1/" + resourceName);
        }
    }

    @Implements(value = ConfigFetchHttpClient.class, isInAndroidSdk = false)
    public static class RemoteConfig {
        @Implementation
        protected String getFetchUrl(String projectNumber, String namespace) {
            return RemoteConfigServer.URL + "v1/projects/" + projectNumber + "/namespaces/" + namespace + ":fetch";
        }
    }
}
