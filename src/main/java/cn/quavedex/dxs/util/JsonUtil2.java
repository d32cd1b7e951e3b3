package cn.quavedex.dxs.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 的统一创建与序列化。
 */
public class JsonUtil2 {

    public static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String toJson(Object object) {
        return createGson().toJson(object);
    }

    /**
     * null、空串或解析失败时为 null。
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonType(json, clazz);
    }

    public static <T> T fromJsonType(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return createGson().fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.error("fromJson: " + e);
            return null;
        }
    }
}
