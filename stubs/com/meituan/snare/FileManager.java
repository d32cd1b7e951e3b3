// Stand-in for the snare SDK's FileManager (not served): the crash folder in the app's files dir, one crash file per process run.
package com.meituan.snare;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.UUID;

class FileManager {
    private static final FileManager INSTANCE = new FileManager();
    private final String crashUuid = UUID.randomUUID().toString();
    private File dir;

    static FileManager getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        if (dir == null) {
            dir = new File(context.getFilesDir(), "snare");
            dir.mkdirs();
        }
    }

    /** The folder is made again when something cleared it. */
    private File dir() {
        if (dir == null) {
            throw new IllegalStateException("snare not initialized");
        }
        dir.mkdirs();
        return dir;
    }

    String getCrashUuid() {
        return crashUuid;
    }

    String getCrashFilePath() {
        return new File(dir(), "java_" + crashUuid + ".crash").getAbsolutePath();
    }

    String getDumpFilePath() {
        return new File(dir(), "dump_" + crashUuid + ".txt").getAbsolutePath();
    }

    String getEnvInfo() {
        return "brand=" + Build.BRAND + ";model=" + Build.MODEL + ";sdk=" + Build.VERSION.SDK_INT;
    }

    File[] listFiles() {
        return dir == null ? null : dir.listFiles();
    }

    boolean matches(String key, String path) {
        return key != null && path != null && new File(path).getName().startsWith(key);
    }

    void deleteFile(String path) {
        new File(path).delete();
    }
}
