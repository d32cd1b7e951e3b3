/*
 * Resolves addresses by delegating to an OkHttp-backed GeoRequestImpl. Only the OkHttpClient
 * constructor creates that delegate, so an instance built from an HttpClient cannot resolve
 * anything.
 */
package com.meituan.android.common.locate;

import android.location.Location;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.geo.GeoRequestImpl;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.apache.http.client.HttpClient;

public class GeoCoderImpl implements GeoCoder {
    private HttpClient httpClient;
    private OkHttpClient okHttpClient;
    private GeoRequestImpl geoRequest;

    @Deprecated
    public GeoCoderImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public AddressResult getAddress(Location loc) throws IOException {
        if (geoRequest != null) return geoRequest.getAddress(loc);
        // This is reached only through the HttpClient constructor, because it never sets
        // geoRequest.
        throw new IOException("httpclient is Deprecated");

    }

    public GeoCoderImpl(@NonNull OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        geoRequest = new GeoRequestImpl(null, okHttpClient);
    }
}
