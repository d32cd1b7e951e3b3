/*
 * Lazily builds one shared Gson that reads and writes only fields marked with Gson's Expose
 * annotation.
 */
package com.sankuai.titans.protocol.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
  private static volatile Gson gson;

  public static Gson getGson() {
    // Double-checked locking; volatile makes the finished instance visible to other threads.
    if (gson == null) {
      synchronized (GsonProvider.class) {
        if (gson == null) {
          final GsonBuilder builder  = new GsonBuilder();
          builder.excludeFieldsWithoutExposeAnnotation ();
          gson =builder.create ();
        }
      }
    }
    return gson;
  }
}
