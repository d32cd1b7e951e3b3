/*
 * Writes heap dumps of the app process and hands them to an uploader. start runs MemoryDumpTask on
 * a new thread; dump writes an .hprof file under the app's files directory and records its path in
 * the given SharedPreferences under "dumped"; upload sets the shared isUploading flag and passes
 * the path to FileUploader with a DumpUploadCallback.
 */
package com.meituan.android.common.moon.function.cvs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Environment;

import com.meituan.android.common.moon.MoonContext;

import java.io.File;

public class MemoryDumpUtils {
    static boolean isUploading;
    static int limit = 20;

    /**
     * The builder is reused: it first names the memory directory, then gains the timestamp and
     * suffix, giving files/memory/<millis>.hprof. Any failure, including a directory mkdirs could
     * not create, is caught and only logged.
     */
    static void dump(final SharedPreferences sp) {
        try {
            Context context = MoonContext.getContext();
            if (context == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(context.getFilesDir().getAbsolutePath());
            sb.append("/memory/");
            File dir = new File(sb.toString());
            dir.mkdirs();
            String path = sb.append(System.currentTimeMillis()).append(".hprof").toString();
            System.err.println("MemoryDump ------> Memory dump started: " + path);
            Debug.dumpHprofData(path);
            // commit writes synchronously, so the recorded path is stored before dump returns.
            sp.edit().putString("dumped", path).commit();
        } catch (Throwable e) {
            System.err.println("MemoryDump ------> Memory dump exception: " + e.getMessage());
        } finally {
            System.err.println("MemoryDump ------> Memory dump stopped");
        }
    }

    /**
     * Returns true only for a connected active Wi-Fi network; no active network, another network
     * type or any exception gives false.
     */
    static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                return false;
            }
            return info.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null context falls back to the MoonContext one; if both are null no thread starts.
     */
    public static void start(Context context) {
        if (context == null) {
            context = MoonContext.getContext();
        }
        if (context == null) {
            return;
        }
        final Context ct = context;
        new Thread(new MemoryDumpTask(ct)).start();
    }

    static void upload(final SharedPreferences sp, final String path) {
        // Set before handing off, so code reading the static flag sees the upload as under way as
        // soon as it begins.
        isUploading = true;
        com.meituan.android.common.moon.function.upload.FileUploader.upload(path, new DumpUploadCallback(sp, path));
    }
}
