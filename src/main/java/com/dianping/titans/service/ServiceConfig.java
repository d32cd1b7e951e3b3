/*
 * Describes one caching rule: which URLs it covers, whether query strings are ignored, a MIME type
 * and headers, and how long cached entries stay valid, optionally pinned to a hash. URLs are
 * covered by an exact file match or by a regular expression. match decides whether a request URL
 * falls under the rule, and isValid decides whether a stored CacheInfo still satisfies it. Rules
 * come from JSON through Gson-annotated fields or from Builder, which fills a single object. The
 * compiled pattern is held in a field not marked @Expose.
 */
package com.dianping.titans.service;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.util.UriUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public final class ServiceConfig {

    @Expose
    @SerializedName("exclude")
    boolean exclude;
    @Expose
    @SerializedName("noQuery")
    boolean noQuery;
    @Expose
    @SerializedName("file")
    String file;
    @Expose
    @SerializedName("mime")
    String mime;
    @Expose
    @SerializedName("url")
    String urlRegular;
    /**
     * In seconds: 30 days is 2,592,000 seconds; isValid converts this to milliseconds.
     */
    @Expose
    @SerializedName("maxAge")
    int maxAge = 30 * 24 * 60 * 60;
    @Expose
    @SerializedName("hash")
    String hash; // full-match
    @Expose
    @SerializedName("headers")
    Map<String, String> headers = new HashMap<>();
    @Expose
    String scope;

    /**
     * Compiled from urlRegular on first use by getPattern.
     */
    private Pattern mPattern;

    ServiceConfig() {
    }

    /**
     * Compiles once and reuses the result; returns null when urlRegular is null or empty, so only
     * the file check can then match.
     */
    private Pattern getPattern() {
        if (mPattern == null && !TextUtils.isEmpty(urlRegular)) {
            mPattern = Pattern.compile(urlRegular);
        }
        return mPattern;
    }

    /**
     * 判断url是否匹配该规则（file全匹配或url正则匹配）
     *
     * @param url 待匹配的url
     * @return 是否匹配
     */
    boolean match(String url) {
        try {
            // Both the file check and the pattern check see the normalized URL.
            if (noQuery) {
                url = UriUtils.normalizeUrl(url);
            }
            // 如果file不为空，则与url进行匹配
            if (!TextUtils.isEmpty(file)) {
                String uri = UriUtils.stripScheme(url);
                if (file.equalsIgnoreCase(uri)) {
                    return true;
                }
            }
            Pattern pattern = getPattern();
            return pattern != null && pattern.matcher(url).find();
        } catch (Throwable e) {
            if (KnbFacade.isDebuggable()) {
                Log.e("knb_sw", null, e);
            }
            return false;
        }
    }

    boolean isValid(CacheInfo cacheInfo) {
        long lastModified = cacheInfo.stamp;
        // A maxAge of zero or less makes every entry invalid.
        if (maxAge <= 0) {
            if (OfflineManager.debugLogging) {
                Log.d("knb_sw", "cache valid: age invalid\ninfo: " + cacheInfo.toString() + "\nrule: " + toString());
            }
            return false;
        }
        long now = System.currentTimeMillis();
        // Both bounds are exclusive. With stamp 1,000,000 and maxAge 60, the entry is valid only
        // for now between 1,000,000 and 1,060,000 ms, and a stamp in the future fails. The 1000L
        // makes the product long, since the 30-day default times 1000 exceeds the int range.
        boolean timeValid = now > lastModified && (now < lastModified + maxAge * 1000L);
        // The hash is compared only when the time check passes. An expired entry returns false
        // without a hash check, and when no hash is set the time check decides alone.
        if (timeValid && !TextUtils.isEmpty(hash)) {
            if (OfflineManager.debugLogging) {
                Log.d("knb_sw", "cache valid: hash check " + hash.equalsIgnoreCase(cacheInfo.hash) + "\ninfo: " + cacheInfo.toString() + "\nrule: " + toString());
            }
            return hash.equalsIgnoreCase(cacheInfo.hash);
        }
        if (OfflineManager.debugLogging) {
            Log.d("knb_sw", "cache valid: stamp check " + timeValid + "\ninfo: " + cacheInfo.toString() + "\nrule: " + toString());
        }
        return timeValid;
    }

    public String getUrlRegular() {
        return urlRegular;
    }

    public String getMime() {
        return mime;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isNoQuery() {
        return noQuery;
    }

    public boolean isExclude() {
        return exclude;
    }

    public static final class Builder {
        private final ServiceConfig config = new ServiceConfig();

        public Builder setHeaders(Map<String, String> headers) {
            // putAll appends to the headers already present, with later values replacing earlier
            // ones for the same key.
            if (headers != null) {
                // 不覆盖，而是追加
                config.headers.putAll(headers);
            }
            return this;
        }

        public Builder setNoQuery(boolean noQuery) {
            config.noQuery = noQuery;
            return this;
        }

        public Builder setMime(String mime) {
            config.mime = mime;
            return this;
        }

        public Builder setUrlRegular(String urlRegular) {
            config.urlRegular = urlRegular;
            return this;
        }

        public Builder setMaxAge(int maxAge) {
            config.maxAge = maxAge;
            return this;
        }

        public Builder setHash(String hash) {
            config.hash = hash;
            return this;
        }

        public Builder setExclude(boolean exclude) {
            config.exclude = exclude;
            return this;
        }

        public Builder setFile(String file) {
            config.file = file;
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after build still change it.
         */
        public ServiceConfig build() {
            return config;
        }
    }

    @Override
    public String toString() {
        return CommonUtils2.toJson(this);
    }
}
