// Part of the backend stand-in (see BackendServer): an answer, {status, code, msg, data} or an image.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: the JSON envelope the app's BaseResponse reads, or a PNG. */
public final class Reply {
    final boolean status;
    final int code;
    final String msg;
    final Object data;
    final byte[] image;
    String imageType = "image/png";
    int httpStatus = 200;

    private Reply(boolean status, int code, String msg, Object data, byte[] image) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.image = image;
    }

    public static Reply ok(Object data) {
        return new Reply(true, 200, "success", data, null);
    }

    /** Success with the server's own words, for screens that read msg (feedback looks for "成功"). */
    public static Reply ok(Object data, String msg) {
        return new Reply(true, 200, msg, data, null);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(false, code, msg, null, null);
    }

    public static Reply png(byte[] png) {
        return new Reply(true, 200, "success", null, png);
    }

    /** A stored file (an upload) with its content type. */
    public static Reply file(byte[] bytes, String type) {
        Reply r = new Reply(true, 200, "success", null, bytes);
        r.imageType = type;
        return r;
    }

    /** A JSON body of its own shape, without the envelope (the update host's answer). */
    public static Reply bare(Map<String, Object> body) {
        Reply r = new Reply(true, 200, "success", null, null);
        r.bare = body;
        return r;
    }

    Map<String, Object> bare;

    Reply httpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
        return this;
    }

    Map<String, Object> envelope() {
        if (bare != null) {
            return bare;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    String summary() {
        return image != null ? imageType + " " + image.length + " bytes" : (status ? "ok" : "fail " + code + " " + msg);
    }
}
