/*
 * Converts a short-link JSON reply into ShortUrlResponse, copying the data object's entries into a
 * string map only when code is 0.
 */
package com.sankuai.android.share.request;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 分享短链接反序列化
 */

public class ShortUrlResponseDeserializer implements JsonDeserializer<ShortUrlResponse> {

    @Override
    public ShortUrlResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        //反序列化的实体
        ShortUrlResponse responseEntity = new ShortUrlResponse();

        JsonObject jsonObject = json.getAsJsonObject();
        // Without a code field, or with any code other than 0, the returned object keeps data null
        // instead of an exception being thrown.
        if (jsonObject.has("code")) {

            int statusCode = jsonObject.get("code").getAsInt();

            if (statusCode == 0 && jsonObject.has("data")) {
                // For example {"code":0,"data":{"k":"v"}} yields data {k=v}; if data is not a JSON
                // object getAsJsonObject throws, and each value must be a primitive because
                // getAsString on a nested object throws.
                JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                if (dataObject != null) {
                    Set<Map.Entry<String, JsonElement>> set = dataObject.entrySet();
                    if (set != null) {
                        Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();
                        Map<String, String> urlsMap = new HashMap<>();
                        while (iterator.hasNext()) {
                            Map.Entry<String, JsonElement> entry = iterator.next();
                            urlsMap.put(entry.getKey(), entry.getValue().getAsString());
                        }
                        responseEntity.data = urlsMap;
                    }
                }
            }

        }
        return responseEntity;
    }
}
