/*
 * Base for GET requests whose JSON results are cached in files under a key derived from the
 * request URL. saveToCache serializes results with the inherited Gson and writes them, loadLocal
 * reads them back and parses them with getType(), and isFresh compares the cached file's age with
 * the expiry, which defaults to thirty minutes.
 */
package com.sankuai.model;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

import com.sankuai.model.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class CacheableRequest<T> extends AbstractRequest<T> {

    protected static final long DEFAULT_EXPIRY_MS = DateUtils.MINUTE_IN_MILLIS * 30;

    @Override
    protected abstract String getUrl();

    private final FileCache cache;

    public CacheableRequest(Context context) {
        super();
        this.cache = new FileCache(context);
        this.setExpiry(DEFAULT_EXPIRY_MS);
    }

    /**
     * Sets the expiry time for cache of this request
     *
     * @param expiry time in milliseconds
     */
    public CacheableRequest<T> setExpiry(long expiry) {
        cache.setMaxAge(expiry);
        return this;
    }

    @Override
    protected void saveToCache(T results) {
        if (results != null) {
            // Null results are not written, so any earlier cached content stays in place.
            cache.setKey(encodeKey(getUrl())).write(new ByteArrayInputStream(super.gson.toJson(results).getBytes()));
        }
    }

    @Override
    protected T loadLocal() throws IOException {
        InputStream input = null;
        // The FileCache holds one key at a time, so it must be set here before get and isReadable,
        // which both read it.
        cache.setKey(encodeKey(getUrl()));
        try {
            input = cache.get();
            if (cache.isReadable() && input != null) {
                String s = StringUtils.fromStream(input);
                return super.gson.fromJson(s, getType());
            }
        } finally {
            if (input != null)
                input.close();
        }
        // Null when no readable cache file exists for this URL.
        return null;
    }

    protected String encodeKey(String requestUrl) {
        return StringUtils.encode(requestUrl);
    }

    @Override
    public boolean isFresh() {
        // A missing entry counts as expired, so a request that was never cached is never fresh.
        return !cache.setKey(encodeKey(getUrl())).isExpired();
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public HttpUriRequest createHttpRequest() {
        return new HttpGet(getUrl());
    }

}
