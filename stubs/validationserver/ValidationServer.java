/*
 * Stand-in for the purchase validation server that the PurchaseValidationURL string names (the
 * real one is absent here): a small HTTP server on this machine's loopback, port 8765. It reads
 * the JSON body that RemoteServerPurchaseValidator POSTs and answers {"status":0} for a purchased
 * receipt of the bundle (the receipt's packageName is the bundle_id, with an order id and a
 * purchase token), {"status":1} for a test purchase (no order id), and {"status":2} otherwise.
 */
package validationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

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
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer = ("{\"status\":" + status(body) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static int status(String body) {
        try {
            JSONObject request = new JSONObject(body);
            JSONObject receipt = request.getJSONObject("receipt");
            boolean ofBundle = receipt.optString("packageName").equals(request.getString("bundle_id"));
            boolean purchased = receipt.optInt("purchaseState") == 1 && !receipt.optString("purchaseToken").isEmpty();
            if (!ofBundle || !purchased) {
                return 2;
            }
            return receipt.optString("orderId").isEmpty() ? 1 : 0;
        } catch (JSONException e) {
            return 2;
        }
    }
}
