/*
 * Converts a list of ServiceConfig to and from JSON text through CommonUtils2, implementing both a
 * methods of f0.
 */
package com.dianping.titans.service;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.f0;

import java.util.List;

/**
 * 数据序列化/反序列化
 */
public class ServiceConfigListCodec implements f0<List<ServiceConfig>> {
    @Override
    public List<ServiceConfig> a(String value) {
        // The anonymous TypeToken subclass keeps the List<ServiceConfig> element type, which
        // erasure would otherwise lose.
        return CommonUtils2.fromJson(value, new TypeToken<List<ServiceConfig>>() {
        }.getType());
    }

    @Override
    public String a(List<ServiceConfig> obj) {
        return CommonUtils2.toJson(obj);
    }
}
