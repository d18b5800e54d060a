// Stands in for every outside server the app calls, which can't be had: the lineup backend
// (lineup.example, service.example), the Matsu tourism backend (tourism.example, guide-portal.example), the
// web pages, pictures and map tiles (app.example, tiles.example), the DDCA device-id server
// (ddca*.payments.example) and the card-payment servers (*.payment-sdk.example). One HTTPS server on
// 127.0.0.1:443, routing by path whatever the host; the app's JVM resolves those names here through
// stubs/hosts and trusts the key made by scripts/stub-keys.sh (see README).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** A reply the handlers refuse with: an HTTP status and the text the app shows. */
    public static class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: the path, its form or query parameters, and the raw body. */
    public static class Call {
        public final String method, host, path, body;
        public final Map<String, String> params = new HashMap<>();
        public final com.sun.net.httpserver.Headers headers;

        Call(HttpExchange exchange, String body) {
            method = exchange.getRequestMethod();
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            headers = exchange.getRequestHeaders();
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(headers.getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A parameter, or null when it wasn't sent. */
        public String p(String key) {
            return params.get(key);
        }

        /** A parameter, or "" when it wasn't sent. */
        public String s(String key) {
            return params.getOrDefault(key, "");
        }

        /** A parameter as an int; a missing or non-numeric one is refused. */
        public int i(String key) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (RuntimeException e) {
                throw new Refusal(400, "參數錯誤: " + key);
            }
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** What a handler answers: status, content type and bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(Object text) {
            return new Reply(200, "text/plain; charset=utf-8", String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer running;

    /** The in-memory data; a new start begins from the data file again. */
    public final State state;
    /** Card payments: refused (unpaid) unless a test puts an accepting one here. */
    public volatile Payments payments = Payments.UNPAID;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpsServer server;

    private StubServer(State state) throws Exception {
        this.state = state;
        new Lineup(state, this).register(routes);
        new Matsu(state, this).register(routes);
        Outside.register(this, routes);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keys/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        // No provider named: under Robolectric Conscrypt comes first, and naming SunJSSE breaks the JVM's TLS
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::serve);
    }

    /** Starts the one server of this JVM from the data file, stopping one already running. */
    public static synchronized StubServer start() throws Exception {
        stop();
        running = new StubServer(new State(System.getProperty("stub.data", "stubs/data.json")));
        running.server.start();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The start command: serves until the process ends. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening on https://127.0.0.1:" + Integer.getInteger("stub.port", 443));
    }

    private void serve(HttpExchange exchange) {
        Reply reply;
        try {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Call call = new Call(exchange, body);
                Endpoint endpoint = call.host.endsWith("payment-sdk.example") ? routes.get("payments")
                        : routes.getOrDefault(call.path, routes.get("files"));
                synchronized (state) {
                    reply = endpoint.handle(call);
                }
            } catch (Refusal refusal) {
                reply = new Reply(refusal.status, "text/plain; charset=utf-8", refusal.getMessage().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.status == 302) exchange.getResponseHeaders().set("Location", new String(reply.body, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }
}
