/*
 * Lazily builds one Gson with ImageDeserializer registered for ImageCacheEntry and returns that
 * same instance to every caller, including RetrofitFactory's converter.
 */
package com.sankuai.meituan.android.knb.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.meituan.android.knb.image.ImageCacheEntry;

/**
 * 全局Gson
 */
class GsonHolder {
  private final GsonBuilder builder;
  private static GsonHolder instance;
  private final Gson gson;

  private GsonHolder() {
    builder = new GsonBuilder();
    // Any ImageCacheEntry read through this Gson is therefore taken from its data field.
    builder.registerTypeAdapter(ImageCacheEntry.class, new ImageDeserializer());
    gson = builder.create();
  }

  public static GsonHolder getInstance() {
    if (instance == null) {
      instance = new GsonHolder();
    }
    return instance;
  }

  public Gson getGson() {
    return gson;
  }
}
