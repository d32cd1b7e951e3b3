package cn.quavedex.dxs.shops;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.google.gson.Gson;

import backend.BackendServer;
import backend.BackendState;

/**
 * The backend replacement with one logged-in owner, asked the way the app asks (form POST, token cookie,
 * current shop header), answers read into the app's own response classes.
 */
final class ShopBackend {
    final BackendServer server;
    final String token;
    private final SSLContext tls;

    ShopBackend(String phone) throws Exception {
        server = BackendServer.start(0);
        BackendState.User user = server.state().userByPhone(phone);
        token = server.state().newSession(user);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(server.trustStoreFile())) {
            trust.load(in, "backend".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
    }

    /** POSTs the form (name, value, ...) with the current shop header and reads the answer as the given class. */
    <T> T post(String path, String hotelId, Class<T> type, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + "/" + path).openConnection();
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Cookie", "VALIDATE-TOKEN=" + token);
        if (hotelId != null) {
            c.setRequestProperty("HOTELID-HEADER-KEY", hotelId);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                answer.write(buf, 0, n);
            }
        }
        return new Gson().fromJson(answer.toString("UTF-8"), type);
    }

    void stop() {
        server.stop();
    }
}
