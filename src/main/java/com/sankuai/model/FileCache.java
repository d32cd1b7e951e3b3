/*
 * Stores each cached entry as a file named after the encoded key, preferring the app's folder on
 * external storage and falling back to the internal cache directory. The read methods check the
 * external file first and use the internal one only when the external file is missing or
 * unreadable, while touch and clear act on both copies. Age is judged from the file's
 * last-modified time against the max age given to setMaxAge. The key is an instance field, so
 * setKey must come before each operation and an instance serves one key at a time.
 */
package com.sankuai.model;

import android.content.Context;
import android.os.Environment;

import com.sankuai.model.utils.StorageUtils;
import com.sankuai.model.utils.StreamUtils;
import com.sankuai.model.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCache implements Cache {

    private final File cacheDir;
    private final File externalCacheDir;
    private long expiry;
    private String key;

    public FileCache(Context context) {
        cacheDir = context.getCacheDir();
        String cacheDirName = String.format("/Android/data/%s/cache/", context.getPackageName());
        // The external path is built under the external storage root, and the folder is created
        // only when storage is writable, so it may not exist.
        externalCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + cacheDirName);
        if (!externalCacheDir.exists() && StorageUtils.isExternalStorageWritable())
            externalCacheDir.mkdirs();
    }

    @Override
    public void write(InputStream input) {
        // The key from setKey is encoded here, so file names are always its encoded form.
        String key = StringUtils.encode(this.key);
        // 先尝试存sd卡中，sd卡可能被手机被拔出，此时不能用;如果sd卡存失败，继续存app目录下的cache中
        FileOutputStream output = null;
        File file = null;
        // External storage is tried first; if it is unusable or the file cannot be opened, output
        // stays null and the internal directory is tried next.
        if (!StorageUtils.isExternalStorageUnusable()) {
            file = new File(externalCacheDir, key);
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                output = null;
            }
        }
        if (output == null) {
            file = new File(cacheDir, key);
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                // ignore
            }
        }
        // If both opens fail, nothing is written and no error reaches the caller.
        if (output != null)
            try {
                StreamUtils.copy(input, output);
            } catch (IOException ignore) {
                StreamUtils.close(output);
                // A failed copy deletes the partial file so a truncated entry cannot later be read
                // as valid.
                file.delete();
            } finally {
                StreamUtils.close(output);
            }
    }

    @Override
    public void touch() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        // Both copies are touched because the read methods may pick either one.
        if (file.exists() && file.canWrite()) {
            file.setLastModified(System.currentTimeMillis());
        }
        file = new File(cacheDir, key);
        if (file.exists() && file.canWrite())
            file.setLastModified(System.currentTimeMillis());
    }

    @Override
    public boolean isReadable() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        if (file.exists() && file.canRead())
            return true;
        file = new File(cacheDir, key);
        return file.exists() && file.canRead();
    }

    @Override
    public boolean isExpired() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        // Age comes from whichever copy is readable, external first. With a max age of 1,800,000
        // ms and a file modified 2,000,000 ms ago, the entry is expired; if neither copy is
        // readable, it is expired as well.
        if (!file.exists() || !file.canRead()) {
            file = new File(cacheDir, key);
            return !file.exists() || !file.canRead() || System.currentTimeMillis() - file.lastModified() > expiry;
        } else {
            return System.currentTimeMillis() - file.lastModified() > expiry;
        }
    }

    @Override
    public long getLastModified() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        if (!file.exists() || !file.canRead()) {
            file = new File(cacheDir, key);
        }
        if (file.exists() && file.canRead())
            return file.lastModified();
        // Zero when neither copy exists and is readable.
        return 0;
    }

    @Override
    public InputStream get() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        if (!file.exists() || !file.canRead()) {
            file = new File(cacheDir, key);
        }
        if (file.exists() && file.canRead()) {
            try {
                // The caller owns the returned stream and must close it.
                return new FileInputStream(file);
            } catch (FileNotFoundException ignore) {
                // ignore
            }
        }
        // Null when no readable copy exists or opening it fails.
        return null;
    }

    @Override
    public void clear() {
        final String key = StringUtils.encode(this.key);
        File file = new File(externalCacheDir, key);
        // Both copies are deleted, so an old external file cannot shadow an internal one on the
        // next read.
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
        file = new File(cacheDir, key);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
    }

    @Override
    public Cache setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public Cache setMaxAge(long millis) {
        expiry = millis;
        return this;
    }
}
