/*
 * Stand-in for the purchase validation server that the PurchaseValidationURL string names (the
 * real one is absent here): a small HTTP server on this machine's loopback, port 8765. The real
 * server checks a receipt against Play's purchase records, which are absent here, and a stand-in
 * passes no purchase: it answers every request {"status":2}, which RemoteServerPurchaseValidator
 * maps to Failed, whatever the body holds.
 */
package validationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ValidationServer {
    public static final int PORT = 8765;

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Validation server on http://localhost:" + PORT + "/validate");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/validate", ValidationServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] answer = "{\"status\":2}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
