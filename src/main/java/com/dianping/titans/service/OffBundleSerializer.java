/*
 * Plugs the offline-bundle record into the storage library's string serializer by delegating both
 * directions to CommonUtils2.fromJson and CommonUtils2.toJson.
 */
package com.dianping.titans.service;

import com.meituan.android.cipstorage.ObjectSerializer;

public class OffBundleSerializer implements ObjectSerializer<NetResult.OffBundle> {
    @Override
    public NetResult.OffBundle deserialize(String data) {
        return CommonUtils2.fromJson(data, NetResult.OffBundle.class);
    }

    @Override
    public String serialize(NetResult.OffBundle value) {
        return CommonUtils2.toJson(value);
    }
}
