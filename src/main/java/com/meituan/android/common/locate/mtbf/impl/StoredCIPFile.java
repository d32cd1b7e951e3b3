/*
 * Stores crash records as separator-terminated entries in per-process files under a root directory
 * resolved once and shared by all instances. Write timestamps are kept in the given
 * SharedPreferences keyed by file name. The constructor must succeed in resolving and creating the
 * root directory; otherwise mPref is cleared and every later call is a no-op that returns null or
 * does nothing. Callers get a file from createNewFile, then write or read it.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.q;
import com.meituan.android.cipstorage.u;
import com.meituan.android.cipstorage.x;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 存储类实现类
 *
 */
public class StoredCIPFile {
    private static final String TAG = "StoredCIPFile>";
    private SharedPreferences mPref;
    private int mMaxFileNum;
    /**
     * Terminates every stored crash entry; read splits on this byte and write appends it.
     */
    private static final char CRASH_SEPARATOR = (char) 0xb;
    private static final String CRASH_STORE_DIR = "locate_crash_dir";
    /**
     * Shared by every instance and set once by getEnvRoot or directly by setEnvRoot.
     */
    private static volatile File sRootDir;

    /**
     * Double-checked locking on the volatile field resolves the directory at most once across
     * threads; the path is "locate_crash_dir/<process name>/" so each process writes to its own
     * folder.
     */
    public static File getEnvRoot() {
        if (null == sRootDir) {
            synchronized (StoredCIPFile.class) {
                if (null == sRootDir) {
                    String bid = CIPStorageCenterFileAdapter.CHANNEL;
                    String relativePath = CRASH_STORE_DIR + "/" + ProcessInfoProvider.getInstance(ContextProvider.getContext()).getDirSafeProcessName() + "/";

                    x.b(ContextProvider.getContext(), bid, u.f, relativePath);
                    sRootDir = q.b(ContextProvider.getContext(), bid, relativePath, u.f);
                }
            }
        }
        return sRootDir;
    }

    static void setEnvRoot(File dir) {
        sRootDir = dir;
    }

    /**
     * Appends data and forces it to disk with sync, so an entry counts as written only once it is
     * flushed.
     */
    private void writeFile(File targetFile, byte[] data) {
        long origin = 0;
        long append = 0;
        FileOutputStream fos = null;
        // 写入失败且已处理时，不记录写入时间
        boolean failureHandled = false;
        try {
            origin = targetFile.length();
            append = data.length;
            fos = new FileOutputStream(targetFile, true);
            fos.write(data);
            fos.getFD().sync();
        } catch (Throwable e) {
            // If the file ends up shorter than its old length plus the new bytes, the write was
            // partial, so the whole file is deleted rather than left with a half entry that read
            // would misparse.
            if (origin + append > targetFile.length()) {
                try {
                    targetFile.delete();
                } catch (Throwable e1) {
                    LogUtils.log(e1);
                }
            }
            LogUtils.log(FileUtils.class, e);
            failureHandled = true;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.log(e);
                }
            }
            // The timestamp is recorded only after a write that threw nothing, so a failed write
            // never refreshes the file's time.
            if (!failureHandled) {
                long time = ClockProxy.currentTimeMillis();
                LogUtils.d(TAG + "write '" + targetFile.getName() +
                        "' with bytes(" + append + ") , time:" + time);
                mPref.edit().putLong(targetFile.getName(), time).apply();
            }
        }
    }

    /**
     * @param preferences 应用的SP，为空则不会写
     */
    public StoredCIPFile(SharedPreferences preferences) {
        // A null preferences object disables the instance entirely, because every public method
        // checks mPref first.
        mPref = preferences;

        if (null == mPref) {
            return;
        }
        // The file limit comes from the "crash_file_number" preference and defaults to 10.
        mMaxFileNum = mPref.getInt("crash_file_number", 10);
        File rootDir = getEnvRoot();
        if (null == rootDir) {
            mPref = null;
            return;
        }
        // If the directory still does not exist after mkdirs, the instance is disabled by clearing
        // mPref.
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            rootDir.mkdirs();
        }
        if (!rootDir.exists()) {
            mPref = null;
        }
    }

    /**
     * 创建目标文件
     *
     * @param targetFileName 要创建的文件名，如果不为空，绝对路径为 根目录下文件名
     * @return 如果存在则直接返回 不存在则创建 ，如果目录下的文件数量已达上限则返回空
     */
    public File createNewFile(String targetFileName) {

        if (TextUtils.isEmpty(targetFileName)) {
            return null;
        }

        if (null == mPref) {
            return null;
        }

        File rootDir = getEnvRoot();
        if (null == rootDir) {
            return null;
        }
        // The name is trimmed, so " a " and "a" refer to the same file.
        File destFile = new File(rootDir, targetFileName.trim());

        // An existing file is returned even when the directory is already at the file limit, so
        // appends to known files are never blocked.
        if (destFile.exists()) {
            return destFile;
        }

        File[] files = rootDir.listFiles();
        // The limit counts every directory entry; with the default of 10 and 10 entries present, a
        // new name returns null. A failed listFiles also returns null.
        if (null == files || files.length >= mMaxFileNum) {
            return null;
        }

        try {
            destFile.createNewFile();

            return destFile;
        } catch (Throwable e) {
            LogUtils.log(e);
            return null;
        }
    }

    /**
     * 文件根目录
     *
     * @return file root dir
     */
    public File getRootDir() {
        // Returns the cached root without resolving it, so it is null until getEnvRoot or
        // setEnvRoot has run.
        return sRootDir;
    }

    public boolean isAvailable() {
        File dir = getEnvRoot();
        return null != mPref && null != dir && dir.exists();
    }

    /**
     * 读取文件内结构化内容
     *
     * @param targetFile 目标文件 为空则不会读
     * @return key-value的结构 key:单个crash的内容, value:出现次数；
     * @notify return 为空表示文件不存在或内容不为export format
     */
    public Hashtable<String, Integer> read(File targetFile) {
        if (null == mPref || null == targetFile) {
            return null;
        }

        byte[] contentArray = FileUtils.readFile(targetFile);
        if (null == contentArray) {
            return null;
        }

        //key:crash内容, value: 次数
        Hashtable<String, Integer> result = new Hashtable<String, Integer>(100);
        int startIndex = 0, endIndex = 0;
        // Splits on the separator and counts duplicates; bytes after the last separator are
        // ignored. E.g. "A␋B␋A␋" yields {A=2, B=1}.
        for (int i = 0; i < contentArray.length; ++i) {
            if (contentArray[i] == CRASH_SEPARATOR) {
                endIndex = i;
                String oneCrash = new String(contentArray, startIndex, endIndex - startIndex);

                if (result.containsKey(oneCrash)) {
                    result.put(oneCrash, result.get(oneCrash) + 1);
                } else {
                    result.put(oneCrash, 1);
                }

                // Two adjacent separators produce an empty-string key counted like any other
                // entry.
                startIndex = endIndex + 1;
            }
        }

        // Null rather than an empty table signals that no complete entry was found.
        if (result.size() > 0) {
            return result;
        }

        return null;
    }

    /**
     * 写数据
     *
     * @param targetFile 目标文件 为空则不会写
     * @param data       待写入的数据 为空则不会写
     */
    public void write(File targetFile, StringBuilder data) {
        if (null == mPref || null == targetFile || null == data || data.length() <= 0) {
            LogUtils.d("crash CIP file is invalid");
            return;
        }

        // Mutates the caller's builder by appending the separator, so writing the same builder
        // twice stores two separators.
        data.append(CRASH_SEPARATOR);
        writeFile(targetFile, data.toString().getBytes());
    }
}
