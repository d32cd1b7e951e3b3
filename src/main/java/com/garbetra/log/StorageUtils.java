/*
 * Static helpers for choosing storage directories and measuring free and total space on external
 * storage and the data partition. External directories are used only when storage is mounted and
 * WRITE_EXTERNAL_STORAGE is granted. Otherwise getCacheDirectory falls back to the internal cache,
 * and getExternalFilePath returns an empty string. Sizes are computed as block size times block
 * count from StatFs, and the external size methods return -1 when storage is not mounted. The
 * space checks use external storage when it is mounted and the data partition otherwise.
 * LogFileWriter uses getExternalFilePath to locate its log directory.
 */
package com.garbetra.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

//与存储空间相关的工具类
public class StorageUtils {

    private static final String TAG = "StorageUtils";
    private static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final int UNAVAILABLE_SIZE = -1;

    private StorageUtils() {
    }

    /**
     * 获取缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File cache = null;
        // 判断sd卡是否挂载
        if (isExternalStorageMounted() && hasWriteStoragePermission(context)) {
            cache = getExternalCacheDir(context);
        }
        // 以上条件不足直接从context中获取缓存文件
        if (cache == null) {
            cache = context.getCacheDir();
        }
        // The result can still be null, and callers must handle that. Logger2 throws if no printer
        // has been added, so this warning needs a registered printer.
        if (cache == null) {
            Logger2.warn(TAG, "Can't define system cache directory! The app should be re-installed.");
        }
        return cache;
    }

    public static boolean isExternalStorageMounted() {
        try {
            // Any exception while reading the state is treated as not mounted.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasWriteStoragePermission(Context context) {
        // True only when the permission check reports PERMISSION_GRANTED.
        return context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取内置存储空间
     * 剩余可用容量
     */
    public static long getInternalAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both values are widened to long before multiplying. A 4096-byte block times 1,000,000
        // blocks is 4,096,000,000, which would overflow an int.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 外置存储空间
     * 总空间
     */
    @SuppressWarnings("deprecation")
    public static long getExternalTotalSize() {
        long size;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            size = blockSize * totalBlocks;
        } else {
            // -1 marks unmounted storage; callers dividing or comparing by this value must check
            // for it.
            size = -1;
        }
        return size;
    }

    /**
     * 获取内置存储空间
     * 总空间
     */
    public static long getInternalTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * 外置存储多大空间可用
     */
    @SuppressWarnings("deprecation")
    public static long getExternalAvailableSize() {
        long size;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long availableBlocks;
            // The long-valued StatFs methods exist from API 18; older versions use the int ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            size = availableBlocks * blockSize;
        } else {
            size = -1;
        }
        return size;
    }

    /**
     * 应用外部缓存
     */
    private static File getExternalCacheDir(Context context) {
        // 外部存储下的 Android/data
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        // 外部存储下的 Android/data/[包名]/cache
        File appDir = new File(new File(dataDir, context.getPackageName()), "cache");
        // The directory and its .nomedia file are created only on first use. An existing directory
        // is returned as is.
        if (!appDir.exists()) {
            if (!appDir.mkdirs()) {
                Logger2.warn(TAG, "Unable to create external cache directory");
                // Returning null makes getCacheDirectory fall back to the internal cache.
                return null;
            }
            try {
                // A .nomedia file stops the media scanner from indexing cached files.
                new File(appDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                // Failing to create .nomedia is only logged; the directory is still returned.
                Logger2.info(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appDir;
    }

    /**
     * 外部存储根目录下的文件路径
     *
     * @param fileDirName 存储的文件名
     * @return 外部存储根目录下该名称的路径，不可用时为空串
     */
    public static String getExternalFilePath(Context context, String fileDirName) {
        // LogFileWriter treats this empty string as having no log directory and skips writing.
        if (!isExternalStorageMounted() || !hasWriteStoragePermission(context)) {
            return "";
        }
        File externalStorage = Environment.getExternalStorageDirectory();
        // A name of "app" yields the external storage root followed by /app.
        return new File(externalStorage.getPath(), fileDirName).getPath();
    }

    /**
     * 是否有足够的空间进行缓存
     */
    @SuppressWarnings("deprecation")
    public static boolean hasEnoughSpace(int dataSize) {
        // Compares against the storage that will be used. Needing 1000 bytes when 500 are
        // available returns false.
        if (isExternalStorageMounted()) {
            long availableMemory = getExternalAvailableSize();
            if (dataSize > availableMemory) {
                return false;
            }
        } else {
            long availableMemory = getInternalAvailableSize();
            if (dataSize > availableMemory) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测剩余空间 sd卡或者手机内存剩余比例是否高于10%
     *
     * @return true 充足
     */
    public static boolean hasEnoughFreeSpacePercent() {
        long availableSize;
        long percent;
        if (isExternalStorageMounted()) {
            availableSize = getExternalAvailableSize();
            // Uses integer percentage arithmetic. 15 GB free of 64 GB gives 1500 / 64 = 23, which
            // is enough. Exactly 10 percent fails, because the test is strictly greater than 10.
            percent = (availableSize * 100) / getExternalTotalSize();
        } else {
            availableSize = getInternalAvailableSize();
            percent = (availableSize * 100) / getInternalTotalSize();
        }
        return percent > 10;
    }
}
