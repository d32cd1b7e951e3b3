package mt.protect;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

@MTProtectSkip
public class CrashReport {

    private static final String mtVersion = "0.16";

    /**
     * Encrypts content with AES in CBC mode with PKCS5 padding and returns the result as Base64
     * without line breaks. Key and IV are the default-charset bytes of the strings; AES needs a
     * 16, 24 or 32 byte key and CBC a 16 byte IV, or init throws.
     */
    public static String encrypt(String content, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv0 = new IvParameterSpec(iv.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv0);
        // Padding rounds the output up to the next 16-byte block, e.g. 20 input bytes give 32
        // cipher bytes and 44 Base64 characters.
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Asks the server whether this model and OS release are listed as unsupported. Returns 1 only
     * for status "success" with result "true", 0 for any other parsable reply, and -1 when the
     * request fails, the status is not 200, or either field is missing.
     */
    public static int isUnsupportMachine() {
        String body = "{\"type\":\"search\",\"data\":{\"deviceType\":\"" + Build.MODEL + "\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"mtpVersion\":\"" + mtVersion + "\"}}";
        String retv = report(new String(Base64.decode("aHR0cHM6Ly9hcHBzZWMtbW9iaWxlLm1laXR1YW4uY29tL2NyYXNoL3Yy", Base64.NO_WRAP)), "application/json", body);
        if (retv == null) {
            return -1;
        }

        try {
            JSONObject json = new JSONObject(retv);
            String status = json.getString("status");
            String res = json.getString("result");
            if (TextUtils.equals(status, "success") && TextUtils.equals(res, "true")) {
                return 1;
            }
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Posts postBody on the calling thread and returns the response body, or null on any exception
     * or non-200 status. Only the connect step has a timeout. The connection is disconnected on
     * every path.
     */
    public static String report(String postUrl, String contentType, String postBody) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(postUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Content-Length", "" + postBody.length());
            conn.setDoOutput(true);

            OutputStream output = conn.getOutputStream();
            output.write(postBody.getBytes(Charset.defaultCharset()));

            // Anything but 200 returns null without reading the body.
            if (conn.getResponseCode() != 200) {
                return null;
            }

            InputStream input = conn.getInputStream();

            int nread = 0;
            StringBuilder sb = new StringBuilder();
            byte buffer[] = new byte[1024];

            // read returns -1 at end of stream; the loop also stops on a 0-byte read.
            do {
                nread = input.read(buffer);
                if (nread > 0)
                    sb.append(new String(buffer, 0, nread, Charset.defaultCharset()));
            } while (nread > 0);

            sb.toString();

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Sends "model|release|version|msg" wrapped as {"Crash_info": ...}, encrypted into "data", on
     * a background thread. If encryption throws, the payload still goes out, just without "data".
     */
    public static void reportErrorData(String msg) {
        String content = Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + mtVersion + "|" + msg;
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("Crash_info", content);
        JSONObject retv = new JSONObject(request);
        String rett = retv.toString();

        Map<String, Object> postinfo = new HashMap<String, Object>();
        postinfo.put("sdkVersion", "1.0.0");
        postinfo.put("os", "Android");
        postinfo.put("sdkType", "mtprotect");

        try {
            String key = new String(Base64.decode("bWVpdHVhbjFzYW5rdWFpMA==", Base64.NO_WRAP));
            String iv = new String(Base64.decode("MDEwMjAzMDQwNTA2MDcwOA==", Base64.NO_WRAP));
            postinfo.put("data", encrypt(rett, "utf-8", key, iv));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonobj = new JSONObject(postinfo);
        String posty = jsonobj.toString();

        String postUrl = new String(Base64.decode("aHR0cHM6Ly9hcHBzZWMtbW9iaWxlLm1laXR1YW4uY29tL3NpZ24vdjI=", Base64.NO_WRAP));

        reportInThread(postUrl, "application/json", posty);
    }

    /**
     * Returns at once; the response and any error are discarded. Each call starts a new thread.
     */
    public static void reportInThread(final String postUrl, final String contentType, final String postBody) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                report(postUrl, contentType, postBody);
            }
        });
        t.start();
    }

    /**
     * Same device fields as isUnsupportMachine but with type "insert", sent without waiting for or
     * reading a result.
     */
    public static void reportMachineError() {
        String body = "{\"type\":\"insert\",\"data\":{\"deviceType\":\"" + Build.MODEL + "\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"mtpVersion\":\"" + mtVersion + "\"}}";
        reportInThread(new String(Base64.decode("aHR0cHM6Ly9hcHBzZWMtbW9iaWxlLm1laXR1YW4uY29tL2NyYXNoL3Yy", Base64.NO_WRAP)), "application/json", body);
    }
}
