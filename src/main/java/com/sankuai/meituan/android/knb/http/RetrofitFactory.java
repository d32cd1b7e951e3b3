/*
 * Builds a new Retrofit for each base URL, while all instances share one lazily made
 * URL-connection call factory and one Gson converter backed by GsonHolder's Gson.
 */
package com.sankuai.meituan.android.knb.http;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class RetrofitFactory {
  private static RawCall.Factory callFactory;
  private static GsonConverterFactory converterFactory;

  public static Retrofit createRetrofit(String baseUrl) {
    if (callFactory == null) {
      callFactory = UrlConnectionCallFactory.create();
    }
    // The converter is made on first use, so GsonHolder's Gson, with its ImageCacheEntry adapter,
    // is built only when a Retrofit is first requested.
    initConverter();
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .callFactory(callFactory)
        .addConverterFactory(converterFactory)
        .build();
  }

  private static void initConverter() {
    if (converterFactory == null) {
      converterFactory = GsonConverterFactory.create(GsonHolder.getInstance().getGson());
    }
  }
}
