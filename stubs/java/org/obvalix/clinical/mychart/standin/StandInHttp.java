/*
 * Shared by the stand-in servers in stubs/ (UserDetailsServer, InformUploadServer,
 * RemoteConfigServer, WebsiteServer): starting a JDK HTTP server on this machine's loopback
 * address, and writing an answer.
 */
package org.obvalix.clinical.mychart.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class StandInHttp {
    private StandInHttp() {}

    /** A server on loopback at the port (0: any free one), handing every path to the handler; started. */
    public static HttpServer serve(int port, HttpHandler handler, Executor executor) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        server.setExecutor(executor);
        server.start();
        return server;
    }

    /** Answers with the status and the body, of the given type where it is not null. */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers with the status and a JSON body: an org.json or Gson value, whose text is its JSON. */
    public static void answer(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
