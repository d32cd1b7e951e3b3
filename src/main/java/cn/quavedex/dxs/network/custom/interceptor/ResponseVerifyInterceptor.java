/*
 * Checks responses after the network call returns and turns failures into exceptions. Each
 * response first has its DXS_UNIFED_REPORT cookie saved for RequestHeaderInterceptor to send back.
 * Successful POST responses are then inspected by content type. A JSON body whose "status" is
 * false becomes a ClientErrorException for ApiErrorHandler, and an image body that matches none of
 * the known signatures becomes a VerifyErrorException. A 404 from an IP-addressed host is reported
 * and rethrown as a SocketTimeoutException. Errors and successes are reported through Sniffer.
 */
package cn.quavedex.dxs.network.custom.interceptor;

import android.net.Uri;

import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.net.NetConstants;
import cn.quavedex.dxs.net.httpdns.HttpDnsManager;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.network.custom.exception.VerifyErrorException;
import cn.quavedex.dxs.util.StringUtils;

import com.meituan.android.common.sniffer.Sniffer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseVerifyInterceptor implements Interceptor {
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Leading-byte signatures accepted by checkImageBody; an image body must start with one of
     * these five arrays.
     */
    private static final byte[] jpegMagic = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    private static final byte[] pngMagic = {(byte) 0x89, (byte) 0x50, (byte) 0x4E, (byte) 0x47};
    private static final byte[] gifMagic = {(byte) 0x47, (byte) 0x49, (byte) 0x46, (byte) 0x38};
    private static final byte[] mp4Magic = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x20, (byte) 0x66, (byte) 0x74, (byte) 0x79, (byte) 0x70};
    private static final byte[] riffMagic = {(byte) 0x52, (byte) 0x49, (byte) 0x46, (byte) 0x46};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The checks run after proceed, so this interceptor sees what the server returned.
        Response response = chain.proceed(request);

        String url = chain.request().url().url().toString();

        storeReportCookie(response);
        // Only POST bodies are inspected; responses to GET and other methods pass through once the
        // cookie is stored.
        if (response.isSuccessful()) {
            logResponse(request, response);
            if (request.method().equalsIgnoreCase("post")) {
                ResponseBody responseBody = response.body();
                MediaType contentType = responseBody.contentType();

                if (responseBody != null && contentType != null && contentType.toString().contains("application/json")) {
                    response = parseJsonBody(request, response, responseBody);
                } else if (responseBody != null && contentType != null && contentType.toString().startsWith("image/")) {
                    checkImageBody(response);
                }
            }
        } else {
            // Treating this 404 as a timeout sends it through ApiErrorHandler.onCallError's
            // timeout counting, so repeated 404s on an IP URL move that URL to the hostname
            // fallback list. The response is closed first because it is not returned.
            if (response.code() == NetConstants.HTTP_NOT_FOUND && HttpDnsManager.isIpAddress(Uri.parse(url).getHost())) {
                reportError("method_" + Uri.parse(url).getPath(), "HttpDNS Connect NotFound || 404",
                        "url : "+url);
                response.close();
                throw new SocketTimeoutException("HttpDNS Connect NotFound");
            }
        }
        return response;
    }

    /**
     * Example: "DXS_UNIFED_REPORT=r1; Path=/" splits into parts; the first part starts with the
     * name and yields "r1". Only the first matching Set-Cookie is used.
     */
    private void storeReportCookie(Response response) {
        String reportCookie = "";
        List<String> cookies = response.headers("Set-Cookie");
        for (String cookie : cookies) {
            if (cookie.contains("DXS_UNIFED_REPORT")) {
                reportCookie = cookie;
                break;
            }
        }
        if (StringUtils.isNotEmpty(reportCookie)) {
            String[] parts = reportCookie.split(";");
            for (String part : parts) {
                if (part.startsWith("DXS_UNIFED_REPORT")) {
                    reportCookie = part.replace("DXS_UNIFED_REPORT=", "");
                    break;
                }
            }
        }
        String url = response.request().url().url().toString();
        // For /dxs-api/ URLs the value is stored even when empty, so a response without the cookie
        // clears the stored value and the next request sends no report header.
        if (url.contains("/dxs-api/")) {
            PosDataStore.setUnifiedReport(reportCookie);
        }
    }

    /**
     * rangeEquals reads ahead into the source's buffer without consuming bytes, so a matching body
     * can still be read in full downstream. A body shorter than a signature does not match it, and
     * a read failure counts as no match.
     */
    private void checkImageBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();

        try {
            if (source.rangeEquals(0, ByteString.of(jpegMagic))) {
                return;
            }
            if (source.rangeEquals(0, ByteString.of(pngMagic))) {
                return;
            }
            if (source.rangeEquals(0, ByteString.of(gifMagic))) {
                return;
            }
            if (source.rangeEquals(0, ByteString.of(mp4Magic))) {
                return;
            }
            if (source.rangeEquals(0, ByteString.of(riffMagic))) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new VerifyErrorException("not image");

    }

    private Response parseJsonBody(Request request, Response response,
                                   ResponseBody responseBody) throws IOException {
        // Buffer the entire body.
        BufferedSource source = responseBody.source();
        // request(Long.MAX_VALUE) loads the whole body into memory, and reading a clone leaves the
        // original buffer intact.
        source.request(Long.MAX_VALUE);

        // Clone the existing buffer is they get consumed.
        Buffer buffer = source.buffer();

        String bodyString = buffer.clone().readString(utf8Charset);
        String url = request.url().url().toString();
        try {
            JSONObject jsonBody = new JSONObject(bodyString);
            Boolean isSuccessful = true;
            // A body without "status" counts as success; a status value that is not true counts as
            // failure.
            if (jsonBody.has("status")) {
                isSuccessful = jsonBody.optBoolean("status");
            }
            if (!isSuccessful) {
                int errorCode = -1;
                // The code comes from "code" if present, otherwise from "error"; optInt gives 0
                // when the value is not a number. A missing msg or desc becomes an empty string.
                if (jsonBody.has("code")) {
                    errorCode = jsonBody.optInt("code");
                } else {
                    errorCode = jsonBody.optInt("error");
                }

                String errorMessage = jsonBody.optString("msg");
                String errorDetail = jsonBody.optString("desc");

                // Login failures are not reported to Sniffer, and ApiErrorHandler does not toast
                // them either.
                if (!url.contains("chinafhse/login")) {
                    reportError("method_" + Uri.parse(url).getPath(), "method response error", bodyString);
                }

                throw new ClientErrorException(request, errorCode, errorMessage, errorDetail);
            }
            Sniffer.normal("dxs","dxs_server", "method_" + Uri.parse(url).getPath());
            // The original source is closed in finally, so the response gets a new in-memory body
            // built from the parsed object. Its text may differ in formatting from what the server
            // sent.
            responseBody = ResponseBody.create(responseBody.contentType(), jsonBody.toString());
            response = response.newBuilder().body(responseBody).build();
        } catch (JSONException e) {
            // A body that is not valid JSON is reported with its URL and raw text, then passed on
            // unchanged as a new body instead of failing the call.
            reportError("method_" + Uri.parse(url).getPath(), "response_data_error",
                    "{\"url\":" + JSONObject.quote(url) + ",\"bodyString\":" + JSONObject.quote(bodyString) + "}");
            response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyString)).build();
        } finally {
            // Also runs when ClientErrorException is thrown, so the network body is released on
            // every path.
            source.close();
        }
        return response;
    }

    /**
     * Requires a parseable JSON object with a "ret" key; anything else raises
     * VerifyErrorException. Like parseJsonBody, it reads a clone and leaves the body unconsumed.
     */
    private void checkJsonBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();

        // Buffer the entire body.
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);

        // Clone the existing buffer is they get consumed.
        Buffer buffer = source.buffer();

        String bodyString = buffer.clone().readString(utf8Charset);
        try {
            JSONObject jsonBody = new JSONObject(bodyString);
            if (!jsonBody.has("ret")) {
                throw new VerifyErrorException("not json");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new VerifyErrorException("not json");
        }

    }

    private void logResponse(Request request, Response response) throws IOException {
    }

    /**
     * Sends an error event to Sniffer under fixed business and module names; dotName is "method_"
     * plus the URL path, which groups reports by endpoint.
     */
    private void reportError(String dotName, String title, String content) {
        Sniffer.smell("dxs","dxs_server", dotName, title,
                content);

    }
}
