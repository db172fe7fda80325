// Stands in for the device service's user-details API, the server that BelnovelApiRepository calls
// through the patient's FDI link (which cannot be had here). It runs on this machine (127.0.0.1):
// the portal stand-in's baseUrl setting (stubs/res/raw/portal_stub_accounts.json) points the FDI
// links at it. For each call it answers the device-service account of the patient named in the link:
// the organization of the FDI record, a user id derived from organization and patient id, and a newly
// issued mobile token.
package com.belnovel.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static org.obvalix.clinical.mychart.standin.StandInHttp.answer;
import static org.obvalix.clinical.mychart.standin.StandInHttp.serve;

public final class UserDetailsServer {
    /** The port of the portal stand-in's baseUrl, under which the FDI links point. */
    public static final int DEFAULT_PORT = 8080;

    private static final Pattern FDI_PATH = Pattern.compile(".*/fdi/(\\d+)/?");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;

    private UserDetailsServer() {}

    /** Starts the server on DEFAULT_PORT, unless it runs already. */
    public static int start() throws IOException {
        return start(DEFAULT_PORT);
    }

    /** Starts the server on the given port (0: any free one) and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = serve(port, UserDetailsServer::handle, null);
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher fdi = FDI_PATH.matcher(exchange.getRequestURI().getPath());
            String patientId = query(exchange.getRequestURI().getRawQuery(), "pid");
            if (!"GET".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, error("only GET is answered"));
            } else if (!fdi.matches()) {
                answer(exchange, 404, error("no FDI record at " + exchange.getRequestURI().getPath()));
            } else if (patientId == null || patientId.isEmpty()) {
                answer(exchange, 400, error("the link names no patient"));
            } else {
                String orgId = "org-" + fdi.group(1);
                JSONObject user = new JSONObject()
                        .put("org_id", orgId)
                        .put("user_id", userId(orgId, patientId))
                        .put("mobile_token", newToken());
                answer(exchange, 200, user);
            }
        } catch (JSONException e) {
            answer(exchange, 500, new JSONObject());
        }
    }

    /** The same patient of the same organization always has the same user id. */
    private static String userId(String orgId, String patientId) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((orgId + ":" + patientId).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 12; i++) id.append(String.format("%02x", hash[i]));
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", message);
    }
}
