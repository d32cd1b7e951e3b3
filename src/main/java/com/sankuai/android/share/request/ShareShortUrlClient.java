/*
 * Holds one process-wide Retrofit instance for short-link requests, combining the cached raw call
 * factory with the Gson converter whose deserializer shapes ShortUrlResponse. Callers obtain the
 * instance, then call requestShortUrl and run the returned Call themselves.
 */
package com.sankuai.android.share.request;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * 分享短链接
 */

public class ShareShortUrlClient {

    private static volatile ShareShortUrlClient instance;
    private static final String BASE_URL = "https://shorturl.example";
    private Retrofit retrofit;

    private ShareShortUrlClient(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callFactory(RawCallFactoryProvider.getCallFactory(context))
                .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
                .build();
    }

    /**
     * The context matters only on the first call, which builds the Retrofit instance; contexts
     * passed later are ignored.
     */
    public static ShareShortUrlClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareShortUrlClient.class) {
                if (instance == null) {
                    instance = new ShareShortUrlClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取分享短链接
     *
     * @param url 长链接
     * @return 返回长链接对应的短链接
     */
    public Call<ShortUrlResponse> requestShortUrl(String url) {
        // A new service proxy is created per request, and the returned Call sends nothing until
        // the caller executes or enqueues it.
        return retrofit.create(ShareShortUrlRetrofitService.class).getShareShortUrl(url);
    }

}
