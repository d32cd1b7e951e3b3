/*
 * Holds the metadata stored for one cached response: when it was stored, a content hash, its cache
 * key, its scope and group, the response headers and a hit count. Builder fills a single object
 * and returns it from build. setHeaders copies headers in and picks the hash from them, and setUrl
 * derives the key from the URL. Fields are Gson-annotated, and toString renders JSON through
 * CommonUtils2.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class CacheInfo {

    @Expose
    @SerializedName("stamp")
    long stamp;
    @Expose
    @SerializedName("hash")
    String hash = "";
    @Expose
    @SerializedName("key")
    String key = "";
    @Expose
    @SerializedName("scope")
    String scope = "";
    @Expose
    @SerializedName("group")
    String group = "";
    @Expose
    @SerializedName("headers")
    final Map<String, String> headers = new HashMap<>();
    @Expose
    @SerializedName("hitCount")
    int hitCount = 0;

    CacheInfo() {
    }

    @Override
    public String toString() {
        return CommonUtils2.toJson(this);
    }

    /**
     * Headers build up across calls because putAll adds to the map. The hash is taken from
     * x-titansx-hash first, then etag, then last-modified, with names matched ignoring case. An
     * empty value falls through to the next header. For example, an ETag of abc plus a
     * Last-Modified gives hash abc. If none is non-empty, hash keeps its previous value.
     */
    private void extractHash(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        String hashTitans = null;
        String hashETag = null;
        String hashLast = null;
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            String key = entry.getKey();
            if ("x-titansx-hash".equalsIgnoreCase(key)) {
                hashTitans = entry.getValue();
            } else if ("etag".equalsIgnoreCase(key)) {
                hashETag = entry.getValue();
            } else if ("last-modified".equalsIgnoreCase(key)) {
                hashLast = entry.getValue();
            }
        }
        if (!TextUtils.isEmpty(hashTitans)) {
            hash = hashTitans;
        } else if (!TextUtils.isEmpty(hashETag)) {
            hash = hashETag;
        } else if (!TextUtils.isEmpty(hashLast)) {
            hash = hashLast;
        }
    }

    public static final class Builder {
        private final CacheInfo info = new CacheInfo();

        public Builder setStamp(long stamp) {
            info.stamp = stamp;
            return this;
        }

        public Builder setHash(String hash) {
            info.hash = hash;
            return this;
        }

        Builder setKey(String key) {
            info.key = key;
            return this;
        }

        public Builder setScope(String scope) {
            info.scope = scope;
            return this;
        }

        /**
         * Order matters: called after setHash, a hash found in the headers replaces the one set
         * there, while setHash called afterwards wins.
         */
        public Builder setHeaders(Map<String, String> headers) {
            info.extractHash(headers);
            return this;
        }

        public Builder setGroup(String group) {
            info.group = group;
            return this;
        }

        public Builder setUrl(String url, boolean noQuery) {
            info.key = OffBundleStorage.buildCacheKey(url, noQuery);
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after build still change it.
         */
        public CacheInfo build() {
            return info;
        }
    }
}
