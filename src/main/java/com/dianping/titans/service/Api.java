/*
 * Declares the HTTP endpoints the service layer calls. Every method takes its full URL at call
 * time through @Url, and each returns either the raw response body or a typed model. POST bodies
 * are JSON objects, and bridgeAccess passes its query map as already encoded.
 */
package com.dianping.titans.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface Api {

    @GET
    Call<ResponseBody> load(@Url String url);

    @POST
    Call<ResponseBody> postJSON(@Url String url, @Body JSONObject body);

    @POST
    Call<NetResult.OffBundleResult> getOffBundles(@Url String url, @Body JSONObject body);

    @GET
    Call<List<ServiceConfig>> getServiceConfig(@Url String url);

    @GET
    Call<BridgeAccessResult> bridgeAccess(@Url String url, @QueryMap(encoded = true) Map<String, String> query);
}
