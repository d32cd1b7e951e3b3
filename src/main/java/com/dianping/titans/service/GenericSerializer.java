package com.dianping.titans.service;

import com.meituan.android.cipstorage.Converter2;

import java.lang.reflect.Type;

/**
 * Converts values to and from JSON text through CommonUtils2 for storage, reading back the given type.
 */
public class GenericSerializer<T> implements Converter2<T> {
    private final Type type;

    public GenericSerializer(Type type) {
        this.type = type;
    }

    @Override
    public T deserialize(String data) {
        return CommonUtils2.fromJson(data, type);
    }
    @Override
    public String serialize(T t) {
        return CommonUtils2.toJson(t);
    }
}
