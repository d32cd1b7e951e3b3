/*
 * Path lookups for the app's storage directories; each context-based method returns null for a
 * null context.
 */
package com.sankuai.titans.protocol.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * regular storage directory of android
 */

public class StorageUtils {
    public static String getCacheDirPath(Context context) {
        if (context == null) {
            return null;
        }
        // Absolute form of the cache directory path; the NoAbs variant returns the path as the
        // File holds it.
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getCacheDirPathNoAbs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getCacheDir().getPath();
    }

    /**
     * @return the data directory path on Android 7.0 and above, otherwise null
     */
    public static String getDataDirPath(Context context) {
        if (context == null) {
            return null;
        }
        // The API check guards Context.getDataDir, which older platforms lack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getDataDir().getAbsolutePath();
        }
        return null;
    }

    /**
     * wrapper of Environment.getExternalStorageDirectory
     */
    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
}
