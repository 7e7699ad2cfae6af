/*
 * Stand-in for the property-management server the app talks to, which can't be had. It answers
 * POST /NAME with form parameters through the handler registered under NAME, in the envelope
 * {"Result": true|false, "Data": ...}, and GET /images/NAME with an uploaded image's bytes. All data lives in memory, loaded from stubs/server/data.json
 * (relative to the working directory); requests read and change it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One request: answers the Data of a successful reply, or throws ApiError for a failed one. */
    public interface Api {
        JsonElement handle(Map<String, String> params, JsonObject db) throws ApiError;
    }

    /** A refused request: its message is the reply's Data, with Result false. */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    private static StubServer running;

    private final Map<String, Api> apis = new HashMap<>();
    private final HttpServer http;
    private JsonObject db;

    private StubServer(int port) throws IOException {
        reset();
        AccountApi.register(this);
        PostApi.register(this);
        BillApi.register(this);
        VisitorApi.register(this);
        MainApi.register(this);
        UserApi.register(this);
        HouseApi.register(this);
        HomeApi.register(this);
        RepairApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running. */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Drops every change and reloads the seed data. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
            db = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address of a file kept here, such as an uploaded image. */
    static String url(String path) {
        return "http://127.0.0.1:" + running.http.getAddress().getPort() + "/" + path;
    }

    public void register(String name, Api api) {
        apis.put(name, api);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.startsWith("images/") && "GET".equals(exchange.getRequestMethod())) {
            JsonObject image;
            synchronized (this) {
                image = find(db.getAsJsonArray("images"), "Name", name.substring("images/".length()));
            }
            byte[] bytes = image == null ? new byte[0] : Base64.getDecoder().decode(image.get("Data").getAsString());
            System.out.println("GET /" + name + " -> " + (image == null ? 404 : 200));
            exchange.sendResponseHeaders(image == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Map<String, String> params = form(exchange.getRequestBody());
        Api api = apis.get(name);
        JsonObject reply = new JsonObject();
        int status = 200;
        if (api == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
            reply.addProperty("Result", false);
            reply.addProperty("Data", "no such request: " + name);
        } else {
            try {
                JsonElement data;
                synchronized (this) {
                    data = api.handle(params, db);
                }
                reply.addProperty("Result", true);
                reply.add("Data", data);
            } catch (ApiError e) {
                reply.addProperty("Result", false);
                reply.addProperty("Data", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.addProperty("Result", false);
                reply.addProperty("Data", String.valueOf(e));
            }
        }
        String line = "POST /" + name + " " + params + " -> " + status + " " + reply;
        System.out.println(line.length() > 400 ? line.substring(0, 400) + "..." : line);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    // Helpers for the handlers.

    /** The parameter's value; a missing or empty one refuses the request. */
    static String require(Map<String, String> params, String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) throw new ApiError("缺少参数 " + name);
        return value.trim();
    }

    /** The first object in the array whose field has the given value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        JsonArray found = select(array, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The account whose field has the given value; none refuses the request. */
    static JsonObject account(JsonObject db, String field, String value) throws ApiError {
        JsonObject account = find(db.getAsJsonArray("accounts"), field, value);
        if (account == null) throw new ApiError("用户不存在");
        return account;
    }

    /** The objects in the array whose field has the given value, in order. */
    static JsonArray select(JsonArray array, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) found.add(e);
        }
        return found;
    }

    /** An id, prefix + number, that no object in the array has under field yet. */
    static String newId(JsonArray array, String field, String prefix) {
        int n = array.size() + 1;
        while (find(array, field, prefix + n) != null) n++;
        return prefix + n;
    }

    static JsonPrimitive text(String message) {
        return new JsonPrimitive(message);
    }
}
