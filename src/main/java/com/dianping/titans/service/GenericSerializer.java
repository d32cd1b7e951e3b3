package com.dianping.titans.service;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.Converter2;

/**
 * Converts values to and from JSON text through CommonUtils2 for storage.
 */
public class GenericSerializer<T> implements Converter2<T> {

    @Override
    public T deserialize(String data) {
        return CommonUtils2.fromJson(data, new TypeToken<T>() {
        }.getType());
    }
    @Override
    public String serialize(T t) {
        return CommonUtils2.toJson(t);
    }
}
