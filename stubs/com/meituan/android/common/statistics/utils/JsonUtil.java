// Stand-in for the statistics SDK's JsonUtil (not served): map to JSON conversion; null when a map can't be converted.
package com.meituan.android.common.statistics.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

public class JsonUtil {
    public static JSONObject mapToJSONObject(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    json.put(entry.getKey(), toJsonValue(entry.getValue()));
                }
            }
            return json;
        } catch (Exception e) {
            LogUtil.e("statistics", "JsonUtil - mapToJSONObject: " + e.getMessage(), e);
            return null;
        }
    }

    public static String mapToJSONString(Map<String, ?> map) {
        JSONObject json = mapToJSONObject(map);
        return json == null ? null : json.toString();
    }

    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) {
        if (value instanceof Map) {
            return mapToJSONObject((Map<String, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
