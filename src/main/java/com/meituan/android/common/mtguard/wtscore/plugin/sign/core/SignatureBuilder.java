/*
 * Builds the signature header for a SignRequest. getUriBuilder parses the request URI,
 * buildNormalizedUri takes its raw path, and collectQueryParams splits the query into decoded
 * key/value pairs. encodeEntries re-escapes those pairs, and two stable sorts put them in
 * key-then-value order before joinParams joins them. The text "METHOD path params", followed by up
 * to 16200 body bytes, goes with the app key and host bytes to NBridge.main3 code 2. The returned
 * string, or an Integer error number as text, becomes the signature, and the outcome is reported
 * through MTGlibInterface.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.MTGlibInterface;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.utils.MTGuardUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignatureBuilder {
    static final String TAG = SignatureBuilder.class.getSimpleName();
    /**
     * Keyed by char code; uriEncode and specialCharEncode replace any character whose code is a
     * key with the mapped string.
     */
    private static SparseArray<String> codes = new SparseArray<String>(5);
    private static final Map<String, String> charEscapes;
    /**
     * The request being signed; every step reads its URI, verb, body, host or headers from here.
     */
    SignRequest material;

    static {
        SignatureBuilder.codes.put(33, "%21");
        SignatureBuilder.codes.put(39, "%27");
        SignatureBuilder.codes.put(40, "%28");
        SignatureBuilder.codes.put(41, "%29");
        SignatureBuilder.codes.put(42, "");
        (charEscapes = new HashMap<String, String>()).put("!", "%21");
        SignatureBuilder.charEscapes.put("#", "%23");
        SignatureBuilder.charEscapes.put("$", "%24");
        SignatureBuilder.charEscapes.put("&", "%26");
        SignatureBuilder.charEscapes.put("'", "%27");
        SignatureBuilder.charEscapes.put("(", "%28");
        SignatureBuilder.charEscapes.put(")", "%29");
        SignatureBuilder.charEscapes.put("*", "");
        SignatureBuilder.charEscapes.put("+", "");
        SignatureBuilder.charEscapes.put(",", "");
        SignatureBuilder.charEscapes.put("/", "");
        SignatureBuilder.charEscapes.put(":", "");
        SignatureBuilder.charEscapes.put(";", "");
        SignatureBuilder.charEscapes.put("=", "");
        SignatureBuilder.charEscapes.put("?", "");
        SignatureBuilder.charEscapes.put("@", "%40");
        SignatureBuilder.charEscapes.put("[", "");
        SignatureBuilder.charEscapes.put("]", "");
        SignatureBuilder.charEscapes.put("\n", "");
        SignatureBuilder.charEscapes.put("\r", "");
        SignatureBuilder.charEscapes.put("\r\n", "");
        SignatureBuilder.charEscapes.put(" ", "%20");
        SignatureBuilder.charEscapes.put("\"", "%22");
        SignatureBuilder.charEscapes.put("%", "%25");
        SignatureBuilder.charEscapes.put("-", "");
        SignatureBuilder.charEscapes.put(".", "");
        SignatureBuilder.charEscapes.put("<", "");
        SignatureBuilder.charEscapes.put(">", "");
        SignatureBuilder.charEscapes.put("\\", "");
        SignatureBuilder.charEscapes.put("^", "");
        SignatureBuilder.charEscapes.put("_", "");
        SignatureBuilder.charEscapes.put("`", "%60");
        SignatureBuilder.charEscapes.put("{", "");
        SignatureBuilder.charEscapes.put("|", "");
        SignatureBuilder.charEscapes.put("}", "");
        SignatureBuilder.charEscapes.put("~", "");
    }

    SignatureBuilder(final SignRequest material) {
        this.material = material;
    }

    /**
     * Escapes with Uri.encode, allowing no extra characters, then rebuilds the result one char at
     * a time through the codes table. Uri.encode returns null for null input, so a null key or
     * value stays null.
     */
    private static String uriEncode(final String s) {
        String encode;
        if ((encode = Uri.encode(s, "")) == null) {
            encode = null;
        } else {
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < encode.length(); ++i) {
                final char char1 = encode.charAt(i);
                final String s2 = SignatureBuilder.codes.get((int) char1);
                if (s2 == null) {
                    sb.append(char1);
                } else {
                    sb.append(s2);
                }
            }
            encode = sb.toString();
        }
        return encode;
    }

    /**
     * Returns a new list in the same order with keys and values escaped by uriEncode, and leaves
     * the input list unchanged.
     */
    final List<Map.Entry<String, String>> encodeEntries(final List<Map.Entry<String, String>> list) {
        final List<Map.Entry<String, String>> arrayList = new ArrayList<Map.Entry<String, String>>();
        for (Map.Entry<String, String> entry : list) {
            final Map.Entry<String, String> simpleEntry = new SimpleEntry<String, String>(uriEncode(entry.getKey()), uriEncode(entry.getValue()));
            arrayList.add(simpleEntry);
        }
        return arrayList;
    }



    /**
     * Splits on '&' and then on the first '=' only. For example, "a=1&b&=2&c=x=y" gives (a,1),
     * (b,""), (c,"x=y"), and "=2" is dropped because its key is empty. Doubled separators such as
     * "a=1&&b=2" yield an empty part, which is dropped in the same way.
     */
    private void parseQueryString(final List<Map.Entry<String, String>> list, final String s) {
        if (!TextUtils.isEmpty((CharSequence)s)) {
            for (String part : s.split("&")) {
                final String[] split2 = part.split("=",2);
                if (split2.length > 0) {
                    if (split2.length == 1) {
                        part = "";
                    }
                    else {
                        part = split2[1];
                    }
                    addNonEmptyEntry(list, new SimpleEntry<String, String>(split2[0], part));
                }
            }
        }
    }

    /**
     * Only the key is checked, so entries with empty values are kept.
     */
    private static void addNonEmptyEntry(final List<Map.Entry<String, String>> list, final Map.Entry<String, String> entry) {
        if (TextUtils.isEmpty((CharSequence)entry.getKey())) {
            return;
        }
        list.add(entry);
    }

    /**
     * Splits the still-encoded query before decoding each part, so an escaped '&' or '=' inside a
     * value, such as %26, stays inside that value. A URI without a query gives a null encoded
     * query, which parseQueryString treats as empty.
     */
    final void collectQueryParams(final List<Map.Entry<String, String>> list, final Uri.Builder uriBuilder, final boolean b) {
        if (uriBuilder == null) {
            return;
        }
        Uri uri;
        if ((uri = uriBuilder.build()) == null) {
            return;
        }
        final String encodedQuery = uri.getEncodedQuery();
        final ArrayList<Map.Entry<String, String>> list2 = new ArrayList<Map.Entry<String, String>>();
        parseQueryString((List<Map.Entry<String, String>>) list2, encodedQuery);
        for (final Map.Entry<String, String> entry : list2) {
            final String decode = Uri.decode(entry.getKey());
            final String decode2 = Uri.decode(entry.getValue());
            addNonEmptyEntry(list, new SimpleEntry<String, String>(decode, decode2));
        }
    }

    /**
     * Minimal mutable Map.Entry; it does not override equals or hashCode, so two entries compare
     * by identity.
     */
    private final class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private final K key;
        private V value;

        SimpleEntry(final K key, final V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final V setValue(final V value) {
            final V value2 = this.value;
            this.value = value;
            return value2;
        }
    }

    /**
     * Applies the codes substitution without first calling Uri.encode. Null input returns null and
     * an empty string returns an empty string. The result is read at the top of each pass, so it
     * holds every character once the index reaches the length.
     */
    private static String specialCharEncode(final String s) {
        String string;
        if (s == null) {
            string = null;
        }
        else {
            final StringBuffer sb = new StringBuffer();
            int i = 0;
            while (true) {
                string = sb.toString();
                if (i >= s.length()) {
                    break;
                }
                final char char1 = s.charAt(i);
                final String s2 = SignatureBuilder.codes.get((int)char1);
                if (s2 == null) {
                    sb.append(char1);
                }
                else {
                    sb.append(s2);
                }
                ++i;
            }
        }
        return string;
    }

    /**
     * Joins entries as key=value separated by '&' and strips the trailing '&'. For example,
     * [(a,1),(b,2)] becomes "a=1&b=2", and an empty list gives an empty string.
     */
    static String joinParams(final List<Map.Entry<String, String>> list) {
        String s = "";
        for (final Map.Entry<String, String> entry : list) {
            s = s + entry.getKey() + "=" + entry.getValue() + "&";
        }
        String subSequence = s;
        if (s.endsWith("&")) {
            subSequence = s.subSequence(0, s.length() - 1).toString();
        }
        return subSequence;
    }
    /**
     * Returns null when there is no material, throws when the URI or path cannot be formed, and
     * otherwise returns a map holding the signature. That entry is left out when the native side
     * answers "sig_ignore".
     */
    Map<String, String> buildSignHeaders() throws Exception {
        final SignRequest material = this.material;
        String sig = null;
        if (material == null) {
            return null;
        }
        final Uri.Builder uriBuilder = this.getUriBuilder();
        assert uriBuilder != null;
        if (uriBuilder == null) {
            throw new Exception(SignatureBuilder.TAG + "getParametersSignature builder is null");
        }
        final String normalizedURI = this.buildNormalizedUri();
        if (TextUtils.isEmpty((CharSequence)normalizedURI)) {
            throw new Exception(SignatureBuilder.TAG + "getParametersSignature normalizedURI is null");
        }
        final List<Map.Entry<String, String>> encodedEntries = new ArrayList<Map.Entry<String, String>>();
        this.collectQueryParams(encodedEntries, uriBuilder, false);
        final List<Map.Entry<String, String>> encodedEntries2 = this.encodeEntries(encodedEntries);
        // The value sort runs first and the stable key sort second. For example, (b,2),(a,9),(b,1)
        // becomes (b,1),(b,2),(a,9) after the first sort and (a,9),(b,1),(b,2) after the second.
        Collections.sort((List<Map.Entry<String, String>>) encodedEntries2, new ValueComparator(this));
        Collections.sort((List<Map.Entry<String, String>>) encodedEntries2, new KeyComparator(this));
        final String joinParams = joinParams(encodedEntries2);
        // For example, this yields "GET /api/list a=1&b=2".
        final String string = this.material.getMethod() + " " + normalizedURI + " " + joinParams;
        final byte[] body = this.material.getBody();
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] array = string.getBytes();
        if (body != null) {
            // at most 16200 bytes of the body are appended
            final int min = Math.min(this.material.getBody().length, 16200);
            // For example, a 40-byte base string and a 20000-byte body give a 16240-byte payload.
            final byte[] array2 = new byte[array.length + min];
            System.arraycopy(array, 0, array2, 0, array.length);
            System.arraycopy(this.material.getBody(), 0, array2, array.length, min);
            array = array2;
        }
        // When the payload is empty, sig stays null; it is still stored in the map and is reported
        // as empty below.
        if (array.length != 0) {
            // A null host from the request throws NullPointerException here.
            final byte[] bytes = this.material.getHost().getBytes();
            if (array == null) {
                sig = "";
            }
            else {
                // The arguments are the app key, the payload and the host bytes, in that order.
                final Object[] main3 = NBridge.main3(2, new Object[] { MTGuard.sAppKey, array, bytes });
                if (main3 == null) {
                    sig = "";
                }
                else if (main3[0] instanceof Integer) {
                    // An Integer error number is turned into its decimal text, so for example
                    // -1001 becomes "-1001" and is reported as 9403 below.
                    sig = "" + main3[0];
                }
                else {
                    sig = (String)main3[0];
                }
            }
        }
        final Map<String, String> hashMap = new HashMap<String, String>();
        if (!"sig_ignore".equals(sig)) {
            hashMap.put("", sig);
        }
        // Empty or null signatures report 9402, "-1001" reports 9403 and "-2003" reports 9404; any
        // other value sends no report.
        if (TextUtils.isEmpty((CharSequence)sig)) {
            MTGlibInterface.raptorAPI("v5_addSigProcessor", 9402, 0, 0, 0L);
        }
        else if (sig.equals("-1001")) {
            MTGlibInterface.raptorAPI("v5_addSigProcessor", 9403, 0, 0, 0L);
        }
        else if (sig.equals("-2003")) {
            MTGlibInterface.raptorAPI("v5_addSigProcessor", 9404, 0, 0, 0L);
        }
        // Runs on the first signing only, because the static flag is cleared here. It reports 200
        // if MTGuardUtils.isReady() or 2001 otherwise, together with the milliseconds elapsed
        // since MTGuard.sFirstLaunchTime.
        if (DFPConfigs.isMtgsigFirst) {
            final String s = "";
            int n;
            if (MTGuardUtils.isReady()) {
                n = 200;
            }
            else {
                n = 2001;
            }
            MTGlibInterface.raptorFakeAPI(s, n, System.currentTimeMillis() - MTGuard.sFirstLaunchTime);
            DFPConfigs.isMtgsigFirst = false;
        }
        return hashMap;
    }
    /**
     * URI.create throws IllegalArgumentException if the rebuilt string is not valid URI syntax.
     */
    URI buildUri() throws Exception {
        return URI.create(this.getUriBuilder().toString());
    }
    /**
     * Uses the same two-pass ordering as buildSignHeaders: values first, then a stable sort by
     * key.
     */
    private void sortParams(final List<Map.Entry<String, String>> list) {
        Collections.sort(list, new ValueComparator(this));
        Collections.sort(list, new KeyComparator(this));
    }



    /**
     * Uses the raw path as it is, still percent-encoded and without the query. A null material
     * throws.
     */
    private String buildNormalizedUri() throws Exception {
        final SignRequest material = this.material;
        if (material == null) {
            throw new Exception(SignatureBuilder.TAG + "baseString candyOriginalMaterial is null");
        }
        if (TextUtils.isEmpty((CharSequence)material.getRawPath())) {
            return "" + "";
        }
        return "" + this.material.getRawPath();
    }



    /**
     * Matches the header name without regard to case and lowercases the value with Locale.ROOT, so
     * "Content-Encoding: GZIP" returns true.
     */
    private boolean hasGzipEncoding() {
        final Map<String, String> headers = this.material.getHeaders();
        if (headers == null) {
            return false;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("content-encoding") && entry.getValue().toLowerCase(Locale.ROOT).contains("gzip")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same pipeline as buildSignHeaders but returns the signature string itself. It
     * returns null for an empty payload, "-1001" when the native call returns null, and an Integer
     * error number as decimal text.
     */
    private String computeSignature(final Uri.Builder uriBuilder) throws Exception {
        if (uriBuilder == null) {
            throw new Exception(SignatureBuilder.TAG + "getParametersSignature builder is null");
        }
        final String normalizedURI = this.buildNormalizedUri();
        if (TextUtils.isEmpty((CharSequence)normalizedURI)) {
            throw new Exception(SignatureBuilder.TAG + "getParametersSignature normalizedURI is null");
        }
        final List<Map.Entry<String, String>> encodedEntries = new ArrayList<Map.Entry<String, String>>();
        this.collectQueryParams(encodedEntries, uriBuilder, false);
        final List<Map.Entry<String, String>> encodedEntries2 = this.encodeEntries(encodedEntries);
        Collections.sort((List<Map.Entry<String, String>>)encodedEntries2, new ValueComparator(this));
        Collections.sort((List<Map.Entry<String, String>>)encodedEntries2, new KeyComparator(this));
        final String joinParams = joinParams((List<Map.Entry<String, String>>)encodedEntries2);
        final String string = this.material.getMethod() + " " + normalizedURI + " " + joinParams;
        final byte[] body = this.material.getBody();
        byte[] bytes2 = string.getBytes();
        if (body != null) {
            // at most 16200 bytes of the body are appended
            final int min = Math.min(this.material.getBody().length, 16200);
            final byte[] bb = new byte[bytes2.length + min];
            System.arraycopy(bytes2, 0, bb, 0, bytes2.length);
            System.arraycopy(this.material.getBody(), 0, bb, bytes2.length, min);
            bytes2 = bb;
        }
        if (bytes2.length == 0) {
            return null;
        }
        final byte[] bytes3 = this.material.getHost().getBytes();
        if (bytes2 == null) {
            return "-2003";
        }
        final Object[] main3 = NBridge.main3(2, new Object[] { MTGuard.sAppKey, bytes2, bytes3 });
        if (main3 == null) {
            return "-1001";
        }
        if (main3[0] instanceof Integer) {
            return "" + main3[0];
        }
        return (String)main3[0];
    }

    /**
     * Returns false for a gzip-encoded body. Otherwise it returns true only when the content type
     * contains "application/x-www-form-urlencoded", so "application/x-www-form-urlencoded;
     * charset=UTF-8" qualifies and a null content type does not.
     */
    private boolean isFormBody() {
        final Map<String, String> headers = this.material.getHeaders();
        int n = 0;
        Label_0115: {
            if (headers != null) {
                final Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<String, String> entry = iterator.next();
                    if (entry.getKey().equalsIgnoreCase("content-encoding") && entry.getValue().toLowerCase(Locale.ROOT).contains("gzip")) {
                        n = 1;
                        break Label_0115;
                    }
                }
            }
            n = 0;
        }
        if (n != 0) {
            return false;
        }
        final String e = this.material.getContentType();
        return e != null && e.contains("application/x-www-form-urlencoded");
    }

    /**
     * Throws when the material or its URI is null.
     */
    final Uri.Builder getUriBuilder() throws Exception {
        final SignRequest material = this.material;
        if (material == null) {
            throw new Exception(SignatureBuilder.TAG + "CandyOriginalMaterial is null");
        }
        if (material.getUri() == null) {
            throw new Exception(SignatureBuilder.TAG + "finalURI is null");
        }
        // toASCIIString percent-encodes any non-ASCII characters before android.net.Uri parses the
        // string. getUri is called a second time here, which in AbstractSignRequest runs buildUri
        // again.
        return Uri.parse(this.material.getUri().toASCIIString()).buildUpon();
    }
}
