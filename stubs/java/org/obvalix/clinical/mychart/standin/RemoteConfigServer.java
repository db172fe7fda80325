/*
 * STAND-IN for the servers behind Firebase remote config, which can't be had here: the
 * installations API (an installation id and its auth tokens) and the remote-config fetch API, in
 * one small HTTP server on this machine (the JDK's com.sun.net.httpserver). The real Firebase
 * libraries make the calls; FirebaseServersStandIn points them here under Robolectric.
 *
 *   POST /v1/projects/{project}/installations                          registers the posted fid: a
 *        refresh token and an auth token for it
 *   POST /v1/projects/{project}/installations/{fid}/authTokens:generate  a new auth token, for the
 *        fid's refresh token ("Authorization: FIS_v2 <refresh token>"), else 401
 *   POST /v1/projects/{number}/namespaces/{namespace}:fetch            the console's values, for a
 *        token issued here ("X-Goog-Firebase-Installations-Auth"), else 401
 *
 * The console is the file stubs/remote_config_console.json, read at each fetch: each key's value is
 * served as a string (a JSON object or list as its JSON text). Start: RemoteConfigServer.start()
 * listens on localhost:8081 (URL); stop() ends it. Installations and tokens stay known while the
 * process lives, as Firebase's clients keep theirs.
 */
package org.obvalix.clinical.mychart.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import static org.obvalix.clinical.mychart.standin.StandInHttp.answer;

public final class RemoteConfigServer {
    public static final int PORT = 8081;
    /** Where the stand-in shadows send Firebase's calls. */
    public static final String URL = "http://localhost:" + PORT + "/";
    private static final String CONSOLE = "stubs/remote_config_console.json";

    private static final Pattern CREATE = Pattern.compile("/v1/projects/([^/]+)/installations");
    private static final Pattern TOKEN = Pattern.compile("/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate");
    private static final Pattern FETCH = Pattern.compile("/v1/projects/([^/]+)/namespaces/([^/]+):fetch");
    private static final String EXPIRES_IN = "604800s";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;

    /** fid -> its refresh token; the auth tokens issued. */
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private static final Set<String> authTokens = ConcurrentHashMap.newKeySet();

    private RemoteConfigServer() {}

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StandInHttp.serve(PORT, RemoteConfigServer::handle, null);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = readBody(exchange);
            Matcher m;
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, error("only POST is answered"));
            } else if ((m = CREATE.matcher(path)).matches()) {
                String fid = body.getString("fid");
                refreshTokens.put(fid, newToken());
                answer(exchange, 200, new JSONObject()
                        .put("name", "projects/" + m.group(1) + "/installations/" + fid)
                        .put("fid", fid)
                        .put("refreshToken", refreshTokens.get(fid))
                        .put("authToken", authToken()));
            } else if ((m = TOKEN.matcher(path)).matches()) {
                String refresh = refreshTokens.get(m.group(2));
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (refresh == null || !("FIS_v2 " + refresh).equals(auth)) {
                    answer(exchange, 401, error("unknown installation or refresh token"));
                } else {
                    answer(exchange, 200, authToken());
                }
            } else if (FETCH.matcher(path).matches()) {
                String token = exchange.getRequestHeaders().getFirst("X-Goog-Firebase-Installations-Auth");
                if (token == null || !authTokens.contains(token)) {
                    answer(exchange, 401, error("no valid installation auth token"));
                } else {
                    answer(exchange, 200, new JSONObject().put("state", "UPDATE").put("entries", console()));
                }
            } else {
                answer(exchange, 404, error("nothing at " + path));
            }
        } catch (JSONException e) {
            answer(exchange, 400, new JSONObject());
        }
    }

    /** The console's values, each as a string. */
    private static JSONObject console() throws IOException, JSONException {
        JSONObject console = new JSONObject(new String(Files.readAllBytes(Paths.get(CONSOLE)), StandardCharsets.UTF_8));
        JSONObject entries = new JSONObject();
        for (Iterator<String> keys = console.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entries.put(key, console.get(key).toString());
        }
        return entries;
    }

    private static JSONObject authToken() throws JSONException {
        String token = newToken();
        authTokens.add(token);
        return new JSONObject().put("token", token).put("expiresIn", EXPIRES_IN);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The request's JSON body (the installations API sends it gzipped); {} when there is none. */
    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", message);
    }
}
