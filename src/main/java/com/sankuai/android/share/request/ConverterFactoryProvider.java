/*
 * Lazily builds one shared Retrofit converter factory backed by a Gson instance that parses
 * ShortUrlResponse through ShortUrlResponseDeserializer.
 */
package com.sankuai.android.share.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供Converter Factory
 */

public class ConverterFactoryProvider {

    private static Converter.Factory converterFactory;

    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the adapter means every ShortUrlResponse body skips Gson's reflective field
        // mapping and goes through the custom code and data parsing.
        gsonBuilder.registerTypeAdapter(ShortUrlResponse.class, new ShortUrlResponseDeserializer());
        return gsonBuilder.create();
    }

    public static Converter.Factory getConverterFactory() {
        // Checked again inside the lock so two threads racing on first use create only one
        // factory.
        if (converterFactory == null) {
            synchronized (ConverterFactoryProvider.class) {
                if (converterFactory == null) {
                    converterFactory = GsonConverterFactory.create(createGson());
                }
            }
        }
        return converterFactory;
    }
}
