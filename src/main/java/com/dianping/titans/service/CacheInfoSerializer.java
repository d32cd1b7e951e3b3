/*
 * Converts CacheInfo to and from JSON text through CommonUtils2 so the storage layer can persist
 * cache metadata entries.
 */
package com.dianping.titans.service;

import com.meituan.android.cipstorage.Converter2;

public class CacheInfoSerializer implements Converter2<CacheInfo> {

    @Override
    public CacheInfo deserialize(String data) {
        return CommonUtils2.fromJson(data, CacheInfo.class);
    }

    @Override
    public String serialize(CacheInfo cacheInfo) {
        return CommonUtils2.toJson(cacheInfo);
    }
}
