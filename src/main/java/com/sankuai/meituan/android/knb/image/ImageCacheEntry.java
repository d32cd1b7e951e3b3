/*
 * Plain record describing one cached image: its key, file path, type and modification time.
 */
package com.sankuai.meituan.android.knb.image;

/**
 * 存储图片的信息
 */
public class ImageCacheEntry {
    public String key;
    public String filePath;
    public String type;
    public long lastModified;
}
