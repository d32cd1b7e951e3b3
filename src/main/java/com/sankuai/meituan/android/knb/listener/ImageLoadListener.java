package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;

/**
 * 图片加载监听器
 */
public interface ImageLoadListener {
    /**
     * 获取到Url时回调
     * @param url 图片连接
     */
    void onUrlReady(String url);
    /**
     * 获取到Bitmap时回调
     * @param bitmap 图片对象
     */
    void onBitmapLoaded(Bitmap bitmap);
}
