/* Stand-in for the services the app calls, which can't be had here: the catalogue (a working replacement
 * over stubs/catalog.json), the b2c, dob and landings subscription and billing services (always unpaid:
 * nothing is subscribed or charged) and the hosts of content files (stubs/files/<host>/<path>).
 * An HTTP and an HTTPS server on 127.0.0.1 that answer by Host header, the services over HTTPS only,
 * behind one proxy: whoever starts it points the JVM's http(s).proxyHost / http(s).proxyPort at the
 * proxy and trusts KEYSTORE's certificate, so the app's own URLs reach it unchanged. */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Each SGAE play registration (/tmsp/asp) received, as its query parameters. */
    public static final List<Map<String, String>> sgaeRegistrations =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /**
     * The PKCS12 key store (password "stubpass") of the HTTPS server's certificate for the service hosts,
     * one for this JVM, whose every test sandbox loads this class anew.
     */
    public static final String KEYSTORE = "target/stub-keystore-" + ProcessHandle.current().pid() + ".p12";

    private static HttpServer server;
    private static HttpsServer tlsServer;
    private static ServerSocket proxy;
    private static final ExecutorService threads = Executors.newCachedThreadPool();
    private static final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
    private static JsonObject catalog;

    /** Starts the servers once and returns the port of the proxy in front of them. */
    public static synchronized int start() throws Exception {
        if (proxy == null) {
            catalog = new JsonParser().parse(new FileReader("stubs/catalog.json")).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer each : new HttpServer[] {server, tlsServer}) {
                each.createContext("/", StubServer::handle);
                each.setExecutor(threads);
                each.start();
            }
            proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            threads.execute(() -> {
                while (true) {
                    try {
                        Socket client = proxy.accept();
                        threads.execute(() -> proxy(client));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return proxy.getLocalPort();
    }

    /** A self-signed certificate for the service hosts, made once with the JDK's keytool. */
    private static SSLContext sslContext() throws Exception {
        if (!new File(KEYSTORE).isFile()) {
            new File(KEYSTORE).deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", KEYSTORE, "-storetype", "PKCS12", "-storepass", "stubpass", "-alias", "stub",
                    "-keyalg", "RSA", "-validity", "2", "-dname", "CN=service.example", "-ext",
                    "SAN=dns:catalog.service.example,dns:b2c.service.example,dns:dob.service.example,dns:landings.service.example")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "stubpass".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** One proxied connection: CONNECT tunnels to the HTTPS server, any other request goes to the HTTP one. */
    private static void proxy(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            boolean connect = line.startsWith("CONNECT ");
            Socket backend = new Socket("127.0.0.1", (connect ? tlsServer : server).getAddress().getPort());
            if (connect) {
                while (!readLine(in).isEmpty()) {
                    // the rest of the CONNECT request's head
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            } else {
                backend.getOutputStream().write((line + "\r\n").getBytes("ISO-8859-1"));
            }
            threads.execute(() -> pipe(in, backend));
            pipe(backend.getInputStream(), client);
            backend.close();
            client.close();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n = from.read(buffer); n != -1; n = from.read(buffer)) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        boolean tls = exchange instanceof HttpsExchange;
        if (tls && host.equals("catalog.service.example")) {
            send(exchange, 200, "application/json", catalog(path, query).toString().getBytes("UTF-8"));
        } else if (tls && host.matches("(b2c|dob|landings)\\.service\\.example")) {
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
