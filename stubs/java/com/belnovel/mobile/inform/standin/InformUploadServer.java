/*
 * STAND-IN for the record upload server behind InformMobileApi, which can't be had here: a small
 * HTTP server on this machine (localhost) that really stores, in memory, what the app sends.
 *
 *   PUT   /records/{type}/{logId}           stores the record JSON, whose "type" must be {type}. A new
 *                                           record gets an id (201), a known one keeps its id (200).
 *                                           The answer is the stored record.
 *   PATCH /records/{type}/{logId}           sets the posted fields on the stored record (404 if none).
 *   POST  /records/{type}/{recordId}/media  multipart part "media": kept for the record with that id
 *                                           (404 if none); answers {"id","name","size"} (201).
 *   GET   /records/{type}                   lists the stored records of that type.
 *   GET   /records/{type}/{recordId}/media  lists the record's media as {"id","name","size"}.
 *   GET   /media/{id}                       the bytes of that media file.
 *
 * Every request needs "Authorization: Bearer <token>" (the signed-in user's mobile token), else 401.
 * Start: InformUploadServer.start() listens on localhost:8089, where the app's setting
 * belnovel_inform_base_url points; start(0) takes a free port; stop() ends it. On its own:
 * java -cp <classes and gson> com.belnovel.mobile.inform.standin.InformUploadServer [port]
 */
package com.belnovel.mobile.inform.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.obvalix.clinical.mychart.standin.StandInHttp.answer;
import static org.obvalix.clinical.mychart.standin.StandInHttp.send;
import static org.obvalix.clinical.mychart.standin.StandInHttp.serve;

public final class InformUploadServer {
    public static final int DEFAULT_PORT = 8089;

    private static final Pattern RECORD = Pattern.compile("/records/([^/]+)/([^/]+)");
    private static final Pattern MEDIA = Pattern.compile("/records/([^/]+)/([^/]+)/media");
    private static final Pattern LIST = Pattern.compile("/records/([^/]+)/?");
    private static final Pattern FILE = Pattern.compile("/media/([^/]+)");

    private static HttpServer server;
    private static ExecutorService executor;

    /** "type/logId" -> stored record; "recordId" -> its media; media id -> its bytes. */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, JsonArray> media = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int lastId;

    private InformUploadServer() {
    }

    public static synchronized int start() throws IOException {
        return start(DEFAULT_PORT);
    }

    /**
     * Starts the server, with nothing stored, unless it runs already; returns its port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            InformUploadServer state = new InformUploadServer();
            executor = Executors.newCachedThreadPool();
            server = serve(port, state::handle, executor);
        }
        return server.getAddress().getPort();
    }

    /** http://localhost:PORT/ of the running server. */
    public static synchronized String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Upload server stand-in on http://localhost:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
                answer(exchange, 401, error("No signed-in user"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Matcher m;
            if ((m = MEDIA.matcher(path)).matches() && method.equals("POST")) {
                postMedia(exchange, m.group(1), m.group(2), body);
            } else if (m.matches() && method.equals("GET")) {
                answer(exchange, 200, media.getOrDefault(m.group(2), new JsonArray()));
            } else if ((m = RECORD.matcher(path)).matches() && (method.equals("PUT") || method.equals("PATCH"))) {
                putRecord(exchange, m.group(1), m.group(2), body, method.equals("PATCH"));
            } else if ((m = FILE.matcher(path)).matches() && files.containsKey(m.group(1)) && method.equals("GET")) {
                send(exchange, 200, null, files.get(m.group(1)));
            } else if ((m = LIST.matcher(path)).matches() && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonObject> e : records.entrySet()) {
                    if (e.getKey().startsWith(m.group(1) + "/")) list.add(e.getValue());
                }
                answer(exchange, 200, list);
            } else {
                answer(exchange, 404, error("No such endpoint: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private void putRecord(HttpExchange exchange, String type, String logId, byte[] body, boolean patch) throws IOException {
        JsonObject sent = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement sentType = sent.get("type");
        if (sentType != null && !sentType.getAsString().equals(type) || sentType == null && !patch) {
            answer(exchange, 400, error("The record's type is not " + type));
            return;
        }
        String key = type + "/" + logId;
        JsonObject stored = records.get(key);
        if (patch && stored == null) {
            answer(exchange, 404, error("No record " + key));
            return;
        }
        JsonObject record = patch ? stored : sent;
        if (patch) {
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) record.add(e.getKey(), e.getValue());
        }
        record.addProperty("logId", logId);
        record.addProperty("id", stored != null ? stored.get("id").getAsString() : String.valueOf(++lastId));
        records.put(key, record);
        answer(exchange, stored == null ? 201 : 200, record);
    }

    private void postMedia(HttpExchange exchange, String type, String recordId, byte[] body) throws IOException {
        boolean known = false;
        for (Map.Entry<String, JsonObject> e : records.entrySet()) {
            known |= e.getKey().startsWith(type + "/") && recordId.equals(e.getValue().get("id").getAsString());
        }
        if (!known) {
            answer(exchange, 404, error("No " + type + " record with id " + recordId));
            return;
        }
        // The part named "media": its headers end at the first blank line, its bytes at the next
        // boundary. ISO-8859-1 keeps one char per byte, so indices are byte offsets.
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"media\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            answer(exchange, 400, error("No part named media"));
            return;
        }
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(part, start));
        JsonObject file = new JsonObject();
        file.addProperty("id", String.valueOf(++lastId));
        file.addProperty("name", name.find() ? name.group(1) : "media");
        file.addProperty("size", end - start - 4);
        media.computeIfAbsent(recordId, k -> new JsonArray()).add(file);
        files.put(file.get("id").getAsString(), Arrays.copyOfRange(body, start + 4, end));
        answer(exchange, 201, file);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
