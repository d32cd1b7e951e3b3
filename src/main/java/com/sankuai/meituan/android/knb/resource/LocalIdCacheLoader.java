package com.sankuai.meituan.android.knb.resource;

import android.content.Context;

import com.dianping.titans.cache.MimeTypeInputStream;
import com.dianping.titans.cache.ResourceLoader;
import com.dianping.titans.utils.LocalIdUtils;

import java.io.InputStream;

public final class LocalIdCacheLoader implements ResourceLoader {

    @Override
    public void init(Context context) {
    }

    @Override
    public MimeTypeInputStream load(Context context, String url, String localId) {
        InputStream is = LocalIdUtils.getInputStream(localId);
        if (is != null) {
            return new MimeTypeInputStream("image/*", is, MimeTypeInputStream.Type.LOCAL_ID);
        }
        return null;
    }
}
