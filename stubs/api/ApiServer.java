/*
 * API stand-in: a small working replacement of the app's backend, which can't be had here. It
 * serves every method of RetrofitApiInterface on a free port of this machine, from a JSON data
 * file (users with their tokens, the home feed and the twelve home sections), for the start
 * command and the screens' tests. It prints one line a request: path, user, answer code.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    public static final String DATA_FILE = "stubs/api-data.json";
    private static final int SECTION_PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject sections;
    /** Signed-in users by token; logout ends a session by removing it. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Every payment request, in order; the history lists a user's own. */
    private final JsonArray payments = new JsonArray();

    public ApiServer(String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        sections = data.getAsJsonObject("sections");
        for (JsonElement user : data.getAsJsonArray("users")) {
            sessions.put(user.getAsJsonObject().get("token").getAsString(), user.getAsJsonObject());
        }
        // The default executor handles one request at a time, so the maps need no locking.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The signed-in user of a token, or null once it is unknown or logged out. */
    public JsonObject user(String token) {
        return sessions.get(token);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = params(exchange);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        boolean guest = token == null || token.isEmpty();
        JsonObject user = guest ? null : sessions.get(token);
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        JsonElement body = new JsonObject();
        int code = 200;

        // A token it doesn't know gets 401; no token is a guest, who may read the home feed and sections.
        if (user == null && !(guest && sections.has(path))) {
            code = 401;
        } else if (sections.has(path)) {
            body = page(sections.getAsJsonArray(path), page, SECTION_PAGE_SIZE);
        } else if (path.equals("push_token")) {
            user.addProperty("push_token", params.get("token_push"));
        } else if (path.equals("logout")) {
            sessions.remove(token);
            code = 201;
        } else if (path.equals("submit_payment")) {
            // Billing can't be had here: the request is recorded and stays unpaid.
            JsonObject payment = new JsonObject();
            payment.addProperty("id", payments.size() + 1);
            payment.add("user_id", user.get("id"));
            payment.addProperty("mobile", params.get("mobile"));
            payment.addProperty("email", params.get("email"));
            payment.addProperty("payment_type", params.get("payment_type"));
            payment.addProperty("pay_type", params.get("pay_type"));
            payment.addProperty("state", "unpaid");
            payments.add(payment);
            body = payment;
        } else if (path.equals("history_wallet")) {
            JsonArray records = new JsonArray();
            for (JsonElement payment : payments) {
                if (payment.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                    records.add(payment);
                }
            }
            body = page(records, page, Integer.parseInt(params.get("max_row")));
        } else {
            code = 404;
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(path + " user=" + (user != null ? user.get("id") : guest ? "guest" : "unknown") + " -> " + code);
    }

    private static JsonObject page(JsonArray items, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            data.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** The query's and the form body's parameters together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
