package cn.quavedex.dxs.util.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.logging.Logger;

/**
 * Picks the cache directory: external app folder first, then Android/data, then the system cache
 * dir.
 */
public final class StorageUtils {

    private static final Logger LOGGER = Logger.getLogger("StorageUtils");

    private static File resolveCacheDir(Context context, final boolean preferExternal) {
        String storageState = "";
        try {
            // If this throws, storageState stays "", which counts as not mounted.
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // storage state unavailable, treated as not mounted
        }
        File diskCacheDir = null;
        // With preferExternal false the external steps are skipped; the only caller passes true.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(storageState)) {
            File appExternalStorageDir = Environment.getExternalStorageDirectory();
            File appExternalStorageRootDir = new File(appExternalStorageDir, context.getPackageName());
            if (!appExternalStorageRootDir.exists()) {
                // The mkdirs results are not checked here; the exists/canWrite check below covers
                // a failure.
                appExternalStorageRootDir.mkdirs();
            }

            diskCacheDir = new File(appExternalStorageRootDir, "cache/httpcache");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }

            // The fallback below may return null, which leads on to the internal cache dir.
            if (!diskCacheDir.exists() || !diskCacheDir.canWrite()) {
                // If can't use app directory then we will fall back on Android/data/<package>/cache
                diskCacheDir = getAndroidDataCacheDir(context);
            }
        }

        // If it was not possible to get any of app external directories
        // then we will use default Android system cache directory
        if (diskCacheDir == null) {
            diskCacheDir = context.getCacheDir();
        }
        // Last resort: a fixed path built from the package name.
        if (diskCacheDir == null) {
            // Instead if even default system cache directory is not received
            // then creating specific cache directory in the end of world
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            LOGGER.warning("Can't define system cache directory! '" + cacheDirPath + "' will be used.");
            diskCacheDir = new File(cacheDirPath);
        }
        return diskCacheDir;
    }

    /**
     * Returns the cache directory, preferring "['package_name']/cache/httpcache" on external storage,
     * then "/Android/data/['package_name']/cache", then the default Android cache directory.
     *
     * @param context Application context
     * @return Cache {@link File directory}.
     */
    public static File getDiskCacheDir(Context context) {
        return resolveCacheDir(context, true);
    }

    private static File getAndroidDataCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                LOGGER.warning("Unable to create external cache directory");
                // Null tells the caller to fall back to the internal cache dir.
                return null;
            }
        }
        return appCacheDir;
    }
}
