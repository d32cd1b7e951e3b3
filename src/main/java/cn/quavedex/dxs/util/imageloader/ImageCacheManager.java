package cn.quavedex.dxs.util.imageloader;

import android.content.Context;

import cn.quavedex.dxs.minterface.SizeUnit;
import cn.quavedex.dxs.util.ThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * 图片(Glide)磁盘缓存的大小与清理。
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    private ImageCacheManager() {
    }

    /**
     * 缓存大小, 按 unit 换算保留两位小数并带单位首字母, 如 "1.25M"。
     */
    public String getCacheSize(Context context, SizeUnit unit) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        double size = sizeOf(dir);
        for (int i = 0; i < unit.ordinal(); i++) {
            size /= 1024;
        }
        return String.format(Locale.US, "%.2f%s", size, unit.name().charAt(0));
    }

    /**
     * 清内存缓存, 并在后台线程清磁盘缓存。
     */
    public void clearCache(Context context) {
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        ThreadUtils.execute(() -> Glide.get(appContext).clearDiskCache());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
