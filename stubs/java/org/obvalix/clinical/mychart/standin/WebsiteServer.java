/*
 * STAND-IN for the organisation's website, which can't be reached here: a static-file server on
 * this machine (the JDK's com.sun.net.httpserver) that answers GET /<path> with the file
 * stubs/website/<path> (404 if there is none). It serves the contact cards (the settings
 * Contact_Card_URL_* point here) and the pre-login advertisement's image (named in the remote-config
 * console). Start: WebsiteServer.start() listens on localhost:8082; stop() ends it.
 */
package org.obvalix.clinical.mychart.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class WebsiteServer {
    public static final int PORT = 8082;
    private static final Path ROOT = Paths.get("stubs", "website");

    private static HttpServer server;

    private WebsiteServer() {}

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StandInHttp.serve(PORT, WebsiteServer::handle, null);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
        if (!"GET".equals(exchange.getRequestMethod()) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getFileName().toString();
        StandInHttp.send(exchange, 200, name.endsWith(".vcf") ? "text/vcard"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
    }
}
