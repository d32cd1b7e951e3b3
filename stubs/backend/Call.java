// Part of the backend stand-in (see BackendServer): one request as the handlers read it.
package backend;

import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** One request: method, path, form and query parameters, headers, body, and the session its token names. */
public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Headers headers;
    public final BackendState state;
    public final byte[] body;

    Call(String method, String path, Map<String, String> params, Headers headers, BackendState state, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.state = state;
        this.body = body;
    }

    /** The content of the multipart/form-data part of that name (code 100 when there is none). */
    public byte[] part(String name) throws ApiError {
        String type = headers.getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = "--" + type.substring(b + "boundary=".length()).split(";")[0].replace("\"", "");
            // ISO-8859-1: one char a byte, so the bytes come back as they were
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                if (start > 0 && part.substring(0, start).contains("name=\"" + name + "\"") && part.endsWith("\r\n")) {
                    return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        throw new ApiError(100, "缺少参数 " + name);
    }

    /** A parameter that must be there (code 100 otherwise). */
    public String param(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(100, "缺少参数 " + name);
        }
        return v;
    }

    public String optParam(String name) {
        return params.get(name);
    }

    /** A field encrypted by the app's SecretHelper.encode, decrypted with the shared key (code 100 if it can't be). */
    public String secretParam(String name) throws ApiError {
        String plain = SecretCodec.decode(param(name), state.secretKey());
        if (plain == null) {
            throw new ApiError(100, "参数 " + name + " 解密失败");
        }
        return plain;
    }

    /** The token of the cookie VALIDATE-TOKEN that RequestHeaderInterceptor adds. */
    public String token() {
        List<String> cookies = headers.get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("VALIDATE-TOKEN=")) {
                    return p.substring("VALIDATE-TOKEN=".length());
                }
            }
        }
        return null;
    }

    /**
     * The logged-in user of this request; code 101 (login expired) when the token is missing, unknown or expired,
     * the session's own code when the server ended it for a reason (BackendState.endSessions).
     */
    public BackendState.User user() throws ApiError {
        ApiError ended = state.endedBy(token());
        if (ended != null) {
            throw ended;
        }
        BackendState.User user = state.userOfToken(token());
        if (user == null) {
            throw new ApiError(101, "登录已失效，请重新登录");
        }
        return user;
    }
}
