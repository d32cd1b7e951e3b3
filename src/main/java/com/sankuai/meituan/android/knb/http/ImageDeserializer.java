/*
 * Reads an ImageCacheEntry from the object under a JSON object's data field, returning null when
 * that field is absent or cannot be parsed.
 */
package com.sankuai.meituan.android.knb.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sankuai.meituan.android.knb.image.ImageCacheEntry;

import java.lang.reflect.Type;

public class ImageDeserializer implements JsonDeserializer<ImageCacheEntry> {
  @Override
  public ImageCacheEntry deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    JsonElement data = null;
    ImageCacheEntry imageCacheEntry = null;
    if (jsonObject.has("data")) {
      data = jsonObject.get("data");
      try {
        // A plain Gson without this adapter reads the inner object field by field, so this method
        // is not invoked on it again.
        imageCacheEntry = new Gson().fromJson(data, ImageCacheEntry.class);
      } catch (Exception e) {

      }

    }
    return imageCacheEntry;
  }
}
