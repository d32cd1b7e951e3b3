/*
 * Implements the cache contract on one private SharedPreferences file, named "SpCache" unless the
 * caller passes another name. Strings, integers and booleans are stored natively through put and
 * read back with getWithDefault. Other objects go through putJson as Gson JSON strings and come
 * back through get or getList. Every write uses apply, so it is queued rather than written
 * synchronously.
 */
package com.garbetra.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class SharedPrefsCache implements CacheStore {
    private static final String DEFAULT_PREFS_NAME = "SpCache";
    private static final String TAG = "SpCache";
    private SharedPreferences prefs;

    public SharedPrefsCache(Context context) {
        this.prefs = context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPrefsCache(Context context, String preName) {
        this.prefs = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
    }

    @Override
    public void putJson(String key, Object value) {
        // A null value is ignored, so any earlier entry under the key stays in place rather than
        // being removed.
        if (value == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(value);
        prefs.edit().putString(key, json).apply();
    }

    @Override
    public <T> T getWithDefault(String key, T def) {
        // The runtime class of the default picks the typed getter, and any other default type,
        // including null, yields null. If the key holds a value of a different type, the
        // SharedPreferences getter throws ClassCastException, and this method does not catch it.
        if (def instanceof String) {
            return (T) prefs.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, ((Integer) def)));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, ((Boolean) def)));
        }
        return null;
    }

    @Override
    public <T> void put(String key, T value) {
        // Only String, Integer and Boolean values are written; any other type, and null, is
        // silently dropped, so objects need putJson.
        if (value instanceof String) {
            prefs.edit().putString(key, ((String) value)).apply();
        } else if (value instanceof Integer) {
            prefs.edit().putInt(key, ((Integer) value)).apply();
        } else if (value instanceof Boolean) {
            prefs.edit().putBoolean(key, ((Boolean) value)).apply();
        }
    }

    @Override
    public <T> T get(String key, Class<T> clazz) {
        try {
            String json = prefs.getString(key, null);
            // A missing key returns null; malformed JSON or a type mismatch is logged at info
            // level and also yields null.
            if (json == null) {
                return null;
            }
            Gson gson = new Gson();

            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.i(SharedPrefsCache.TAG, "getObject: " + key
                    + ":" + clazz.getSimpleName() + "  :" + e);
        }
        return null;
    }

    @Override
    public <T> List<T> getList(String key, Class<T> clazz) {
        try {
            String json = prefs.getString(key, null);
            if (json == null) {
                return null;
            }
            Gson gson = new Gson();

            // Erasure hides the element type of List<T>, so this hand-built ParameterizedType
            // tells Gson to build a List whose elements are clazz, for example List<User> rather
            // than a list of maps.
            Type type = new ListTypeImpl(clazz);
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Log.i(TAG, "getObject: " + key + ":" + clazz.getSimpleName() + "  :" + e);
        }
        return null;
    }

    private class ListTypeImpl implements ParameterizedType {
        private Class elementType;

        public ListTypeImpl(Class<?> elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }
}
