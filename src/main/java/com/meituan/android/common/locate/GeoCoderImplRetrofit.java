/*
 * Resolves addresses through a Retrofit-backed GeoRequestImpl. The Retrofit instance is fetched
 * from MtRetrofitFactory when the field is initialized, before the constructor body runs. When
 * that instance is null, no API proxy is created and GeoRequestImpl receives null for both
 * transports.
 */
package com.meituan.android.common.locate;

import android.location.Location;

import com.meituan.android.common.locate.geo.GeoRequestImpl;
import com.meituan.android.common.locate.remote.IGeocoderApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;

public class GeoCoderImplRetrofit implements GeoCoder {

    private Retrofit retrofit = MtRetrofitFactory.getMtGeoHttpsRetrofit();
    IGeocoderApi mGeoCoderApi;
    private GeoRequestImpl geoRequest;

    public GeoCoderImplRetrofit() {
        if (retrofit != null) {
            // The proxy is created once here and shared by every lookup made through geoRequest.
            mGeoCoderApi = retrofit.create(IGeocoderApi.class);
        }
        geoRequest = new GeoRequestImpl(mGeoCoderApi, null);
    }

    @Override
    public AddressResult getAddress(Location loc) throws IOException {
        return geoRequest.getAddress(loc);
    }

}
