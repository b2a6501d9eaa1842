package com.norrazo.app.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on the address
 * of the "api.root" setting, serving the two calls the app makes, the login and the device check.
 * Compiled into the tests only.
 */
public class ApiServer {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    /** The hash issued at each user's last login. */
    private final Map<String, String> hashes = new HashMap<>();
    /** The user that claimed each device id. */
    private final Map<String, String> devices = new HashMap<>();
    private HttpServer server;

    public ApiServer user(int id, String mobile, String password) {
        ids.put(mobile, id);
        passwords.put(mobile, password);
        return this;
    }

    public void start() throws IOException {
        URI root = URI.create(System.getProperty("api.root"));
        server = HttpServer.create(new InetSocketAddress(root.getHost(), root.getPort()), 0);
        server.createContext(root.getPath() + "v1/userLogin.php", exchange ->
                reply(exchange, login(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
        server.createContext(root.getPath() + "v1/check-duplicate-did.php",
                exchange -> reply(exchange, checkDevice(form(exchange.getRequestURI().getRawQuery()))));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized JSONObject login(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!passwords.containsKey(mobile) || !passwords.get(mobile).equals(form.get("password"))) {
            return error("Wrong mobile number or password");
        }
        String hash = UUID.randomUUID().toString().replace("-", "");
        hashes.put(mobile, hash);
        return new JSONObject(Map.of("error", false, "id", ids.get(mobile), "mobile", mobile, "hash", hash));
    }

    private synchronized JSONObject checkDevice(Map<String, String> query) {
        String mobile = query.get("email");
        if (!hashes.containsKey(mobile) || !hashes.get(mobile).equals(query.get("hash"))) {
            return error("Please log in again");
        }
        String owner = devices.putIfAbsent(query.get("dv"), mobile);
        if (owner != null && !owner.equals(mobile)) {
            return error("This device is already used by another account");
        }
        return new JSONObject(Map.of("error", false, "message", "Device checked"));
    }

    private static JSONObject error(String message) {
        return new JSONObject(Map.of("error", true, "message", message));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
