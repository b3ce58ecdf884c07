/*
 * Stand-in for the app's backend, which is not served here: a small HTTP server on 127.0.0.1 that
 * answers only the endpoints the app calls (ws_login.php, m_sociallogin.php, ws_changepass.php,
 * ws_forgot_pass.php, ws_banners.php) from its own small data: one user, the token its OAuth
 * sign-in hands over, and its banners. The OAuth service itself is not rebuilt.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    public static final String NAME = "Asha Rao";
    public static final String EMAIL = "asha@example.com";
    public static final String PASSWORD = "secret1";
    public static final String UID = "u100";
    public static final String TOKEN = "token-asha";
    public static final String[] BANNERS = {
            "android.resource://acs.com.GearNeed/drawable/gfnlogo",
            "android.resource://acs.com.GearNeed/mipmap/ns_icon"};

    private final Map<String, String> passwords = new HashMap<>();
    private final HttpServer server;

    public Backend() throws IOException {
        passwords.put(EMAIL, PASSWORD);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JsonObject reply = new JsonObject();
        int status = 200;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "ws_login.php": {
                JsonObject in = JsonParser.parseString(body).getAsJsonObject();
                if (matches(text(in, "email"), text(in, "password"))) {
                    user(reply);
                } else {
                    error(reply, "error_msg", "Incorrect email or password!");
                }
                break;
            }
            case "m_sociallogin.php":
                if (TOKEN.equals(text(JsonParser.parseString(body).getAsJsonObject(), "token"))) {
                    user(reply);
                } else {
                    error(reply, "error_msg", "Sign-in was not accepted");
                }
                break;
            case "ws_changepass.php": {
                JsonObject in = JsonParser.parseString(body).getAsJsonObject();
                String email = text(in, "email");
                if (!passwords.containsKey(email)) {
                    error(reply, "message", "User not found");
                } else if (!matches(email, text(in, "oldpass"))) {
                    error(reply, "message", "Old password is incorrect");
                } else {
                    passwords.put(email, text(in, "newpass"));
                    reply.addProperty("error", false);
                    reply.addProperty("message", "Password changed successfully");
                }
                break;
            }
            case "ws_forgot_pass.php":
                if (passwords.containsKey(form(body).get("email"))) {
                    reply.addProperty("error", false);
                    reply.addProperty("message", "A new password was mailed");
                } else {
                    status = 404;
                    error(reply, "error_msg", "No user with this email");
                }
                break;
            case "ws_banners.php":
                if (UID.equals(text(JsonParser.parseString(body).getAsJsonObject(), "uid"))) {
                    JsonArray banners = new JsonArray();
                    for (String pic : BANNERS) {
                        JsonObject banner = new JsonObject();
                        banner.addProperty("pic", pic);
                        banners.add(banner);
                    }
                    reply.addProperty("error", false);
                    reply.add("bannerdata", banners);
                } else {
                    error(reply, "error_msg", "Unknown user");
                }
                break;
            default:
                status = 404;
                error(reply, "error_msg", "No such endpoint");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private boolean matches(String email, String password) {
        return email != null && password != null && password.equals(passwords.get(email));
    }

    private static void user(JsonObject reply) {
        reply.addProperty("error", false);
        reply.addProperty("uid", UID);
        reply.addProperty("name", NAME);
        reply.addProperty("email", EMAIL);
        reply.addProperty("usertype", "donor");
    }

    private static void error(JsonObject reply, String key, String message) {
        reply.addProperty("error", true);
        reply.addProperty(key, message);
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
