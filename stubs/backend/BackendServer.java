// Stand-in for the app's backend server (dxs-api / ces-web): a small in-memory HTTPS server on this machine.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend replacement. Each path has its handler ({@link #register}); a handler computes its answer
 * from the request and the server's state and returns a {@link Reply} ({status, code, msg, data}).
 * HTTPS with a certificate made at start for localhost / 127.0.0.1; only those who call
 * {@link #installTrust()} (the start command, the tests) trust it.
 */
public final class BackendServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static final char[] PASSWORD = "backend".toCharArray();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final BackendState state;
    private final HttpsServer server;
    private final File trustStore;
    private volatile boolean offline;

    private BackendServer(int port, BackendState state) throws Exception {
        this.state = state;
        SelfSignedCert cert = SelfSignedCert.create("localhost");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", cert.keyPair.getPrivate(), PASSWORD, new java.security.cert.Certificate[]{cert.certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext sslContext = tlsContext();
        sslContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", cert.certificate);
        trustStore = File.createTempFile("backend-trust", ".p12");
        trustStore.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, PASSWORD);
        }

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        StartPathHandlers.register(this);
        OrderHandlers.register(this);
        MessageHandlers.register(this);
        MainScreenHandlers.register(this);
        DishesHandlers.register(this);
        TrainingHandlers.register(this);
        ShopHandlers.register(this);
        PurchaseHandlers.register(this);
        SettingsHandlers.register(this);
    }

    /**
     * Under Robolectric, Conscrypt becomes the first security provider (for each test) and the JDK's
     * own TLS can no longer start (its named groups include binary curves Conscrypt rejects), so
     * Conscrypt's TLS serves when it is on the class path; the JDK's otherwise.
     */
    private static SSLContext tlsContext() throws Exception {
        try {
            Provider conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            return SSLContext.getInstance("TLS", conscrypt);
        } catch (ReflectiveOperationException | LinkageError e) {
            return SSLContext.getInstance("TLS");
        }
    }

    /** Starts a server with the data of backend/data.json on the given port (0: any free port). */
    public static BackendServer start(int port) throws Exception {
        BackendServer s = new BackendServer(port, BackendState.load());
        s.server.start();
        s.log("listening on https://localhost:" + s.port() + "/ (trust store " + s.trustStore + ")");
        return s;
    }

    /** Adds or replaces the handler of a path such as "dxs-api/app/v1/login". */
    public void register(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's server setting (ServerConfig.EnvironmentConfig server / envServer pref). */
    public String serverSetting() {
        return "localhost:" + port() + "/";
    }

    public BackendState state() {
        return state;
    }

    /** Makes this JVM's default trust (TrustManagerFactory with no key store) trust this server's certificate only. */
    public void installTrust() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }

    volatile String lastCode;

    /** While offline, every connection is dropped without an answer, as when the network goes away. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public File trustStoreFile() {
        return trustStore;
    }

    public void stop() {
        server.stop(0);
    }

    void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** The last code this server issued (image captcha or SMS code), as its log shows it. */
    public String lastCode() {
        return lastCode;
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (offline) {
            log("offline: dropped " + exchange.getRequestURI());
            // the JDK server closes the connection of a handler that throws before answering
            throw new IOException("offline");
        }
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call(exchange.getRequestMethod(), path, readParams(exchange, body), exchange.getRequestHeaders(), state, body);
            Handler handler = handlers.get(path);
            Reply reply;
            if (handler == null) {
                reply = Reply.fail(404, "no such endpoint: " + path).httpStatus(404);
            } else {
                try {
                    reply = handler.handle(call);
                } catch (ApiError e) {
                    reply = e.code == ApiError.NO_DATA ? Reply.ok(null) : Reply.fail(e.code, e.getMessage());
                }
            }
            log(exchange.getRequestMethod() + " /" + path + " -> " + reply.summary());
            send(exchange, reply);
        } catch (Exception e) {
            log("error: " + e);
            send(exchange, Reply.fail(500, String.valueOf(e.getMessage())).httpStatus(500));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body;
        if (reply.image != null) {
            body = reply.image;
            exchange.getResponseHeaders().set("Content-Type", reply.imageType);
        } else {
            body = GSON.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(reply.httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        List<String> types = exchange.getRequestHeaders().get("Content-Type");
        String type = types == null || types.isEmpty() ? "" : types.get(0);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process ends: java backend.BackendServer [port]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
