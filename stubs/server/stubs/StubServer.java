/* Stand-in for the services the app calls, which can't be had here: the catalogue (a working replacement
 * over stubs/catalog.json), the b2c, dob and landings subscription and billing services (always unpaid:
 * nothing is subscribed or charged) and the hosts of content files (stubs/files/<host>/<path>).
 * One HTTP server on 127.0.0.1 that answers by Host header; whoever starts it points the JVM's
 * http.proxyHost / http.proxyPort at it, so the app's own URLs reach it unchanged. */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    /** Each SGAE play registration (/tmsp/asp) received, as its query parameters. */
    public static final List<Map<String, String>> sgaeRegistrations =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static HttpServer server;
    private static final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
    private static JsonObject catalog;

    /** Starts the server once and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            catalog = new JsonParser().parse(new FileReader("stubs/catalog.json")).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (host.equals("catalog.service.example")) {
            send(exchange, 200, "application/json", catalog(path, query).toString().getBytes("UTF-8"));
        } else if (host.matches("(b2c|dob|landings)\\.service\\.example")) {
            if (path.equals("/tmsp/asp")) {
                sgaeRegistrations.add(query);
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                String field = path.equals("/app-init") ? "subscribed" : "success";
                send(exchange, 200, "application/json", ("{\"" + field + "\":false}").getBytes("UTF-8"));
            }
        } else {
            File file = new File("stubs/files/" + host + path);
            if (file.isFile()) {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        }
    }

    private static JsonObject catalog(String path, Map<String, String> query) {
        JsonObject response = new JsonObject();
        boolean site = catalog.get("websiteid").getAsString().equals(query.get("websiteid"));
        if (path.equals("/authorize-user") && site
                && catalog.get("login").getAsString().equals(query.get("login"))
                && catalog.get("password").getAsString().equals(query.get("password"))) {
            String sessionId = UUID.randomUUID().toString();
            sessions.add(sessionId);
            response.addProperty("success", 1);
            response.addProperty("session_id", sessionId);
        } else if (path.equals("/categories/get") && site) {
            String parent = query.containsKey("tag_id") ? query.get("tag_id") : "";
            JsonArray categories = new JsonArray();
            for (JsonElement category : catalog.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                    categories.add(category);
                }
            }
            response.addProperty("success", 1);
            response.add("categories", categories);
        } else if (path.equals("/contents/get") && site && sessions.contains(query.get("session_id"))) {
            JsonArray contents = new JsonArray();
            for (JsonElement content : catalog.getAsJsonArray("contents")) {
                JsonArray tags = content.getAsJsonObject().getAsJsonArray("tags");
                if (!query.containsKey("tags") || tags.contains(new JsonPrimitive(query.get("tags")))) {
                    contents.add(content);
                }
            }
            response.addProperty("success", 1);
            response.add("contents", contents);
        } else {
            response.addProperty("success", 0);
        }
        return response;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
