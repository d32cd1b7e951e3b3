/*
 * URL helpers: they copy query parameters into a Bundle, strip schemes and queries, and test
 * whether a URL's host or host-plus-path is in a given list. The list checks turn any parse error
 * or exception into false rather than throwing.
 */
package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.meituan.android.knb.KnbSwitches;

import java.net.URI;
import java.util.List;
import java.util.Locale;

public final class UriUtils {
    /**
     * Written before any query parameter, so a parameter with this name cannot replace the stored
     * URL.
     */
    public static final String URL_BUNDLE_KEY = "_k_k_o_u_";

    private UriUtils() {
    }

    /**
     * Parses the encoded query by hand, one &-separated pair at a time, and keeps the first value
     * for each decoded key without overwriting existing entries. Opaque URIs such as mailto: are
     * skipped without storing the URL at all.
     */
    public static void putQueryParams(final Uri uri, final Bundle data) {
        if (uri == null || uri.isOpaque() || data == null) {
            return;
        }

        data.putString(URL_BUNDLE_KEY, uri.toString());

        final String encodedQuery = uri.getEncodedQuery();
        if (TextUtils.isEmpty(encodedQuery)) {
            return;
        }

        final boolean usingEncode = KnbSwitches.getBoolean("switch_using_encode", false);
        int pos = 0;
        final int length = encodedQuery.length();
        while (true) {
            // 一个参数一个参数判断
            int amp = encodedQuery.indexOf('&', pos);
            // end closes the current pair; an '=' beyond it belongs to a later pair, so this pair
            // has no value.
            int end = amp != -1 ? amp : length;

            int equals = encodedQuery.indexOf('=', pos);
            if (equals > end || equals == -1) {
                equals = end;
            }

            // A pair with an empty key, as in '=x' or the gap in 'a=1&&b=2', is skipped; 'flag'
            // with no '=' is stored with an empty value.
            if (equals > pos) {
                String key = encodedQuery.substring(pos, equals);
                String value = equals == end ? "" : encodedQuery.substring(equals + 1, end);

                // 开关打开且url参数含'?'时, 取'='之后的全部内容作为url的值
                if (usingEncode && "url".equalsIgnoreCase(key) && value.contains("?")) {
                    value = encodedQuery.substring(equals + 1);
                }

                final String decodedKey = Uri.decode(key);
                if (!data.containsKey(decodedKey)) {
                    data.putString(decodedKey, Uri.decode(value));
                }
            }

            pos = end + 1;
            if (amp == -1) {
                break;
            }
        }
    }

    public static Bundle parseQueryToBundle(final Uri uri) {
        final Bundle bundle = new Bundle();
        putQueryParams(uri, bundle);
        return bundle;
    }

    public static String stripScheme(String url) {
        if (null == url) {
            return "";
        }
        int idx = url.indexOf("://");
        return idx == -1 ? url : url.substring(idx + 3);
    }


    public static boolean isDomainAllowed(String url, List<String> allowableDomains) {
        return matchesDomain(url, allowableDomains, true);
    }

    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        return toUrlWithoutQuery(Uri.parse(url));
    }

    public static String toUrlWithoutQuery(Uri uri) {
        if (uri == null) {
            return "";
        }

        StringBuilder normalize = new StringBuilder();
        String scheme = uri.getScheme();
        if (scheme != null) {
            normalize.append(scheme);
            normalize.append(":");
        }

        if (uri.isOpaque()) {
            normalize.append(uri.getEncodedSchemeSpecificPart());
        } else {
            String authority = uri.getEncodedAuthority();
            if (authority != null) {
                normalize.append("//");
                normalize.append(authority);
            }
            String path = uri.getEncodedPath();
            if (path != null) {
                normalize.append(path);
            }
        }
        return normalize.toString();
    }

    public static boolean matchesDomain(String url, List<String> allowableDomains,
            boolean useJavaUri) {
        try {
            if (TextUtils.isEmpty(url) || allowableDomains == null || allowableDomains.size() == 0
                    || url.startsWith("js://_")
                    || url.startsWith("javascript:")) {
                return false;
            }
            String host;
            // java.net.URI parses strictly, and a parse failure means false; Android's Uri parses
            // loosely.
            if (useJavaUri) {
                try {
                    URI javaUri = new URI(url);
                    host = javaUri.getHost();
                } catch (Throwable e) {
                    return false;
                }
            } else {
                Uri uri = Uri.parse(url);
                host = uri.getHost();
            }
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            // 截掉主机名中 '/' 或 '\' 之后的部分
            int size = host.indexOf('/');
            if (size < 0) {
                size = host.indexOf('\\');
            }
            if (size > 0) {
                host = host.substring(0, size);
            }
            // Only the host is lowercased, so list entries must already be lowercase to match.
            host = host.toLowerCase(Locale.ROOT);
            for (String domain : allowableDomains) {
                if (hostMatchesDomain(host, domain)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean hostMatchesDomain(String host, String domain) {
        // '.a.com' matches 'x.a.com' but not 'a.com'; 'a.com' matches both, while the added dot
        // keeps 'evila.com' out.
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }


    public static boolean isHostPathAllowed(String url, List<String> allowablePaths) {
        try {
            if (TextUtils.isEmpty(url) || allowablePaths == null || allowablePaths.size() == 0) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            StringBuilder hostPath = new StringBuilder(host);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                hostPath.append(path);
            }
            return allowablePaths.contains(hostPath.toString());
        } catch (Throwable t) {
            return false;
        }
    }
}
