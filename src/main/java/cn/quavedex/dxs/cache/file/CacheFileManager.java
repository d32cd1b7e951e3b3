/*
 * Maps a fixed set of cache folders (image, voice, video, log, other) under the app's directory on
 * external storage, creates each folder on first access, and reports folder sizes and the volume's
 * total and available space as bytes or formatted text. initDirectories must run first: until then
 * the folder getters get a null path and the storage methods a null directory.
 */
package cn.quavedex.dxs.cache.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class CacheFileManager {

    /**
     * Shared static state, written only by initDirectories; every folder path is built from
     * appCacheRoot.
     */
    private static String appCacheRoot;
    private static File externalStorageDir;
    private static String imageDir;
    private static String logDir;
    private static String otherDir;
    private static String videoDir;
    private static String voiceDir;

    /**
     * Builds a File from imageDir and creates it with any missing parents when absent; the other
     * folder getters follow the same pattern.
     */
    public static File getImageDir() {
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static long getImageSize() {
        return computeDirSize(getImageDir());
    }

    public static File getLogDir() {
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static long getLogSize() {
        return computeDirSize(getLogDir());
    }

    public static File getOtherDir() {
        File file = new File(otherDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getVoiceSizeText(Context context) {
        return Formatter.formatFileSize(context, computeDirSize(getVoiceDir()));
    }

    public static long getTotalStorage() {
        StatFs dataStatFs = new StatFs(externalStorageDir.getPath());
        long blockSizeLong = dataStatFs.getBlockSize();
        // getBlockCount returns an int that the multiplication widens to long, e.g. 1,000,000
        // blocks × 4096 bytes = 4,096,000,000 bytes, beyond int range.
        long totalSize = dataStatFs.getBlockCount() * blockSizeLong;
        return totalSize;
    }

    public static File getVideoDir() {
        File file = new File(videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static long getVideoSize() {
        return computeDirSize(getVideoDir());
    }

    public static File getVoiceDir() {
        File file = new File(voiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static long getVoiceSize() {
        return computeDirSize(getVoiceDir());
    }

    /**
     * Reads the external storage root and derives every folder path from it; the trailing slash on
     * each path is dropped once a File is built from it.
     */
    public static void initDirectories() {
        externalStorageDir = Environment.getExternalStorageDirectory();
        appCacheRoot = externalStorageDir.getPath() + "/Android/data/cn.quavedex.dxs";

        imageDir = appCacheRoot + "/image/";
        voiceDir = appCacheRoot + "/voice/";
        videoDir = appCacheRoot + "/video/";
        logDir = appCacheRoot + "/log/";
        otherDir = appCacheRoot + "/other/";
    }

    public static String getLogSizeText(Context context) {
        return Formatter.formatFileSize(context, computeDirSize(getLogDir()));
    }

    public static String getTotalStorageText(Context context) {
        return Formatter.formatFileSize(context, getTotalStorage());
    }

    public static long getAvailableStorage() {
        StatFs dataStatFs = new StatFs(externalStorageDir.getPath());
        long blockSizeLong = dataStatFs.getBlockSize();
        // Counts only blocks available to the app, so this can be lower than the volume's free
        // space.
        long availableSize = dataStatFs.getAvailableBlocks() * blockSizeLong;
        return availableSize;
    }

    public static String getImageSizeText(Context context) {
        return Formatter.formatFileSize(context, computeDirSize(getImageDir()));
    }

    public static String getAvailableStorageText(Context context) {
        return Formatter.formatFileSize(context, getAvailableStorage());
    }

    public static String getVideoSizeText(Context context) {
        return Formatter.formatFileSize(context, computeDirSize(getVideoDir()));
    }

    // Recursively sums the sizes of all files below the given path
    private static long computeDirSize(File dir) {
        long dirSize = 0;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null when the directory cannot be read, which then adds 0; e.g. a
            // folder with a 100-byte file and a subfolder holding a 50-byte file sums to 150.
            if (files != null) {
                for (File file : files) {
                    dirSize += computeDirSize(file);
                }
            }
        } else {
            // A missing path is not a directory and File.length returns 0 for it, so it adds
            // nothing.
            dirSize += dir.length();
        }
        return dirSize;
    }
}
