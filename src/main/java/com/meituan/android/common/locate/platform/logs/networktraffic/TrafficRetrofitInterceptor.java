/*
 * Measures the bytes that each request and its response carry through the interceptor chain and
 * reports the four sizes to the log engine's network traffic counter. intercept reads the request
 * sizes, forwards the request with chain.proceed, then reads the response sizes before returning
 * the response unchanged.
 */
package com.meituan.android.common.locate.platform.logs.networktraffic;

import com.meituan.android.common.locate.platform.logs.LogEngineStatusWrapper;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

public class TrafficRetrofitInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Header size is estimated by rendering the headers as "name: value" lines and counting
        // the bytes of that text in the platform default charset; for example, a single header
        // Host: a.b becomes "Host: a.b\n", which is 10 bytes.
        long requestHeadersSize = convertHeadersToStr(request.headers()).getBytes().length;
        long requestBodySize = 0;
        if (request.body() != null) {
            requestBodySize = request.body().contentLength();
        }
        // If proceed throws, the exception propagates and no traffic is recorded for this call.
        RawResponse response = chain.proceed(request);
        long responseHeadersSize = convertHeadersToStr(response.headers()).getBytes().length;
        long responseBodySize = 0;
        if (response.body() != null) {
            responseBodySize = response.body().contentLength();
        }
        LogEngineStatusWrapper.getInstance().addNetworkTraffic(requestHeadersSize, requestBodySize, responseHeadersSize, responseBodySize);
        return response;
    }

    private String convertHeadersToStr(List<Header> headers) {
        // A null header list counts as zero header bytes.
        if (headers == null) {
            return "";
        }
        StringBuilder headersStr = new StringBuilder();
        int len = headers.size();
        for (int i = 0; i < len; i++) {
            headersStr.append(headers.get(i).getName());
            headersStr.append(": ");
            headersStr.append(headers.get(i).getValue());
            headersStr.append("\n");
        }
        return headersStr.toString();
    }
}
